/*
 * Builds and draws a scrolling map view and its entity sprites from map and entity data kept in
 * static fields shared with the rest of the program. rebuild sets the scene's animation time,
 * loads the tile frame, then calls one emitter per entity kind, each gated by its own Options
 * flag. Each emitter loads a tile bank, allocates a bank, creates a sprite for each slot of that
 * kind's sprite array, adds it to the scene and resets the kind's runtime fields. Items, scoring
 * items and pickups have separate public emitters that rebuild does not call. For drawing,
 * centerViewport translates the graphics context, drawTileMap paints the tile frame, and
 * resetViewport undoes the translate, while clampScrollToBounds moves the scene origin.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * All map and entity data are static, so every instance shares them; only drawX, drawY and the
 * three captured references belong to one instance.
 */
public class WorldView {

    /**
     * These three references are copied from Game in the constructor, so a later reassignment of
     * those Game fields is not seen by this view.
     */
    private GameState state;
    private TileSet tiles;
    private Camera cam;

    /** Horizontal offset used to center a view narrower than the screen. */
    public static int xOff = 0;

    /** Vertical offset used to center a view lower than the screen. */
    public static int yOff = 0;

    /** Current map column */
    public static int activeCol = 0;

    /** Current map row */
    public static int activeRow = 0;

    /**
     * Holds -1 until loadTileData runs and again after destroy; drawTileMap uses it as an index
     * into TileSet.layers.
     */
    public static int tileLayer = -1;
    /**
     * Receives every sprite the emitters add and supplies the position used by drawTileMap. It
     * must be assigned before rebuild, whose first step calls setAnimTime on it, and destroy sets
     * it to null.
     */
    public static Scene scene;

    /** Tile size in pixels. */
    public static int width;
    public static int height;

    /** Size of the visible view in pixels. */
    public static int viewWidth;
    public static int viewHeight;

    /** Map size in tiles. */
    public static int mapWidth;
    public static int mapHeight;

    /** Unclamped scroll position centered on the active cell. */
    public static int unclampedX;
    public static int unclampedY;

    /** Scroll position clamped to the map bounds. */
    public static int scrollX;
    public static int scrollY;

    /**
     * Of these map tables, destroy nulls blockCollision, tileAttrData and the six cellIndex
     * arrays. It leaves mapLoaded, layerCount and mapFlags with their values.
     */
    public static boolean[][] blockCollision;
    public static boolean[][] tileAttrData;
    public static int[] cellIndexA;
    public static int[] cellIndexB;
    public static int[] cellIndexC;
    public static int[] cellIndexD;
    public static int[] cellIndexE;
    public static int[] cellIndexF;
    public static boolean mapLoaded;
    public static int layerCount;
    public static int[] mapFlags;

    /**
     * Parallel arrays indexed by bullet slot. The length of bulletSprites sets how many slots
     * emitBullets walks, so the position, frame, handle and used arrays must be at least that
     * long. bulletBank is the single bank shared by all bullet sprites.
     */
    public static Sprite[] bulletSprites;
    public static int[] bulletX;
    public static int[] bulletY;
    public static int[] bulletFrame;
    public static int[] bulletHandle;
    public static int bulletBank;
    public static boolean[] bulletUsed;

    /**
     * Same slot layout as the bullets. bombUsed is the only field here whose start value depends
     * on Difficulty.mode.
     */
    public static Sprite[] bombSprites;
    public static int[] bombX;
    public static int[] bombY;
    public static int[] bombFrame;
    public static int[] bombHandle;
    public static int bombBank;
    public static boolean[] bombUsed;

    /**
     * Base term in the animation time that rebuild passes to the scene; destroy does not reset it.
     */
    public static int animBase = 0;

    /**
     * itemMoving splits the item slots between the two item emitters: false slots are built by
     * emitStaticEntities, true slots by emitMovingCollectibles.
     */
    public static Sprite[] itemSprites;
    public static int[] itemX;
    public static int[] itemY;
    public static int[] itemFrame;
    public static int itemBank;
    public static int[] itemHandle;
    public static boolean[] itemMoving;

    /**
     * Every scoring slot gets a sprite in emitMovingCollectibles; no per-slot flag filters them.
     */
    public static Sprite[] scoreSprites;
    public static int[] scoreX;
    public static int[] scoreY;
    public static int[] scoreFrame;
    public static int scoreBank;
    public static int[] scoreHandle;

    /**
     * Doors, keys, spikes, blocks, ladders and ropes share one layout: sprite, position, frame,
     * scene handle, phase, state and link per slot, plus one bank for the kind. Phase, state and
     * link are rewritten on every emit.
     */
    public static Sprite[] doorSprites;
    public static int[] doorX;
    public static int[] doorY;
    public static int[] doorFrame;
    public static int[] doorHandle;
    public static int[] doorPhase;
    public static int doorBank;
    public static int[] doorState;
    public static int[] doorLink;

    public static Sprite[] keySprites;
    public static int[] keyX;
    public static int[] keyY;
    public static int[] keyFrame;
    public static int[] keyHandle;
    public static int[] keyPhase;
    public static int keyBank;
    public static int[] keyState;
    public static int[] keyLink;

    public static Sprite[] spikeSprites;
    public static int[] spikeX;
    public static int[] spikeY;
    public static int[] spikeFrame;
    public static int[] spikeHandle;
    public static int[] spikePhase;
    public static int spikeBank;
    /**
     * Derived from the spike's frame in emitSpikes, so it is only meaningful after that emitter
     * has run.
     */
    public static boolean[] spikeActive;
    public static int[] spikeState;
    public static int[] spikeLink;

    public static Sprite[] blockSprites;
    public static int[] blockX;
    public static int[] blockY;
    public static int[] blockFrame;
    public static int[] blockHandle;
    public static int[] blockPhase;
    public static int blockBank;
    public static int[] blockState;
    public static int[] blockLink;

    public static Sprite[] ladderSprites;
    public static int[] ladderX;
    public static int[] ladderY;
    public static int[] ladderFrame;
    public static int[] ladderHandle;
    public static int[] ladderPhase;
    public static int ladderBank;
    public static int[] ladderState;
    public static int[] ladderLink;

    public static Sprite[] ropeSprites;
    public static int[] ropeX;
    public static int[] ropeY;
    public static int[] ropeFrame;
    public static int[] ropeHandle;
    public static int[] ropePhase;
    public static int ropeBank;
    public static int[] ropeState;
    public static int[] ropeLink;

    /**
     * chestStartOpen is the per-slot starting value; emitChests copies it into chestOpen and
     * clears chestTouched on each rebuild.
     */
    public static Sprite[] chestSprites;
    public static int[] chestX;
    public static int[] chestY;
    public static int[] chestFrame;
    public static int[] chestHandle;
    public static int[] chestItem;
    public static boolean[] chestOpen;
    public static boolean[] chestStartOpen;
    public static boolean[] chestTouched;
    public static int chestBank;

    /**
     * switchOn is derived from switchFrame when the switches are emitted.
     */
    public static Sprite[] switchSprites;
    public static int[] switchX;
    public static int[] switchY;
    public static int[] switchFrame;
    public static int[] switchHandle;
    public static int[] switchTarget;
    public static int switchBank;
    public static boolean[] switchOn;

    /**
     * pickupGroup and pickupTaken are set by emitPickups. pickupValue and pickupTimer are not
     * written there and keep whatever values other code stored.
     */
    public static Sprite[] pickupSprites;
    public static int[] pickupX;
    public static int[] pickupY;
    public static int[] pickupValue;
    public static int[] pickupTimer;
    public static int[] pickupFrame;
    public static int[] pickupHandle;
    public static int pickupBank;
    public static int[] pickupGroup;
    public static boolean[] pickupTaken;

    /**
     * Screen offset of the tile frame from the latest drawTileMap call; it keeps that value
     * between calls.
     */
    private int drawX = 0;
    private int drawY = 0;

    /**
     * Game.state, Game.tiles and Game.camera must already be set when the view is constructed,
     * since only their current values are stored.
     */
    public WorldView() {
        state   = Game.state;
        tiles   = Game.tiles;
        cam     = Game.camera;
    }

    // -------------------------------------------------------------------------
    // LIFECYCLE / REBUILD
    // -------------------------------------------------------------------------

    public void rebuild(int mode) {
        // For example, animBase 0, mode 2, level 1 and mapCount 4 give 0 + 2 * 3 + 1 * 4 = 10.
        scene.setAnimTime(animBase + mode * 3 + Settings.level * Settings.mapCount);

        // Load tile descriptors for the current map
        loadTileData();

        // Build entity layers
        emitBullets();
        // Each emitter checks its own Options flag, so a disabled kind gets no new bank or
        // sprites, and its bank and handle fields keep their values from any earlier rebuild. The
        // call order is the order in which the kinds are added to the scene.
        emitBombs();
        emitDoors();
        emitKeys();
        emitSpikes();
        emitBlocks();
        emitLadders();
        emitRopes();
        emitChests();
        emitSwitches();
    }

    /** Adds the items that are not flagged as moving. */
    public void emitStaticEntities() {
        // Both item passes are gated by Options.items and each allocates its own bank. itemBank
        // therefore holds the bank of whichever pass ran last.
        if (Options.items != 0) {
            // The bank is loaded first, and allocateBank then returns the index whose entry in
            // TileSet.banks supplies the images for every sprite created below.
            TileSet.loadBank(1047, 1032);
            itemBank = TileSet.allocateBank();
            for (int i = 0; i < itemSprites.length; i++) {
                // Slots flagged as moving are skipped here; they keep their previous sprite and
                // handle until emitMovingCollectibles builds them.
                if (!itemMoving[i]) {
                    itemSprites[i] = new Sprite();
                    itemSprites[i].setImage(TileSet.banks[itemBank]);
                    itemSprites[i].setFrame(itemFrame[i]);
                    itemSprites[i].setRefX(0);
                    itemSprites[i].setRefY(0);
                    // The scene's handle is stored per slot so the sprite can be found in the
                    // scene later.
                    itemHandle[i] = scene.addSprite(itemSprites[i], itemX[i], itemY[i], 0);
                }
            }
        }
    }

    /** Adds the items flagged as moving, then the scoring items. */
    public void emitMovingCollectibles() {
        if (Options.items != 0) {
            TileSet.loadBank(1047, 1032);
            itemBank = TileSet.allocateBank();
            for (int i = 0; i < itemSprites.length; i++) {
                // This is the complement of the test in emitStaticEntities, so calling both
                // emitters covers every item slot once.
                if (itemMoving[i]) {
                    itemSprites[i] = new Sprite();
                    itemSprites[i].setImage(TileSet.banks[itemBank]);
                    itemSprites[i].setFrame(itemFrame[i]);
                    itemSprites[i].setRefX(0);
                    itemSprites[i].setRefY(0);
                    itemHandle[i] = scene.addSprite(itemSprites[i], itemX[i], itemY[i], 0);
                }
            }
        }
        // Scoring items use their own flag, independent of Options.items, so either group can
        // appear without the other.
        if (Options.scores != 0) {
            TileSet.loadBank(3082, 3075);
            scoreBank = TileSet.allocateBank();
            // Unlike the items, scoring slots are not filtered, so every slot is rebuilt each time
            // this runs.
            for (int i = 0; i < scoreSprites.length; i++) {
                scoreSprites[i] = new Sprite();
                scoreSprites[i].setImage(TileSet.banks[scoreBank]);
                scoreSprites[i].setFrame(scoreFrame[i]);
                scoreSprites[i].setRefX(0);
                scoreSprites[i].setRefY(0);
                scoreHandle[i] = scene.addSprite(scoreSprites[i], scoreX[i], scoreY[i], 0);
            }
        }
    }

    /**
     * Sets tileLayer from nextFrame after loading; drawTileMap depends on this having run.
     */
    public void loadTileData() {
        TileSet.loadBank(1041, -1);
        tileLayer = TileSet.nextFrame();
    }

    public void emitBullets() {
        if (Options.bullets != 0) {
            TileSet.loadBank(3077, 3072);
            bulletBank = TileSet.allocateBank();
            // Every bullet slot gets a fresh sprite and starts with bulletUsed false, so a rebuild
            // restores all bullets.
            for (int i = 0; i < bulletSprites.length; i++) {
                bulletSprites[i] = new Sprite();
                bulletSprites[i].setImage(TileSet.banks[bulletBank]);
                bulletSprites[i].setFrame(bulletFrame[i]);
                bulletSprites[i].setRefX(0);
                bulletSprites[i].setRefY(0);
                bulletHandle[i] = scene.addSprite(bulletSprites[i], bulletX[i], bulletY[i], 0);
                bulletUsed[i] = false;
            }
        }
    }

    public void emitBombs() {
        if (Options.bombs != 0) {
            TileSet.loadBank(3079, 3073);
            bombBank = TileSet.allocateBank();
            for (int i = 0; i < bombSprites.length; i++) {
                bombSprites[i] = new Sprite();
                bombSprites[i].setImage(TileSet.banks[bombBank]);
                bombSprites[i].setFrame(bombFrame[i]);
                bombSprites[i].setRefX(0);
                bombSprites[i].setRefY(0);
                // Cleared first so that in any mode other than 0 every bomb starts unused; mode 0
                // then overrides both the frame and the flag.
                bombUsed[i] = false;
                // In difficulty mode 0 every bomb starts out already used
                if (Difficulty.mode == 0) {
                    bombSprites[i].setFrame(1);
                    bombUsed[i] = true;
                }
                bombHandle[i] = scene.addSprite(bombSprites[i], bombX[i], bombY[i], 0);
            }
        }
    }

    /**
     * Phase 0 and -1 for state and link are the starting values on every rebuild; keys, spikes,
     * blocks, ladders and ropes are reset the same way.
     */
    private void emitDoors() {
        if (Options.doors != 0) {
            TileSet.loadBank(2056, 2050);
            doorBank = TileSet.allocateBank();
            for (int i = 0; i < doorSprites.length; i++) {
                doorSprites[i] = new Sprite();
                doorSprites[i].setImage(TileSet.banks[doorBank]);
                doorSprites[i].setFrame(doorFrame[i]);
                doorSprites[i].setRefX(0);
                doorSprites[i].setRefY(0);
                doorHandle[i] = scene.addSprite(doorSprites[i], doorX[i], doorY[i], 0);
                // Every door starts at phase 0 with state and link -1, whatever values they held
                // before the rebuild.
                doorPhase[i] = 0;
                doorState[i] = -1;
                doorLink[i] = -1;
            }
        }
    }

    private void emitKeys() {
        if (Options.keys != 0) {
            TileSet.loadBank(2059, 2053);
            keyBank = TileSet.allocateBank();
            for (int i = 0; i < keySprites.length; i++) {
                keySprites[i] = new Sprite();
                keySprites[i].setImage(TileSet.banks[keyBank]);
                keySprites[i].setFrame(keyFrame[i]);
                keySprites[i].setRefX(0);
                keySprites[i].setRefY(0);
                keyHandle[i] = scene.addSprite(keySprites[i], keyX[i], keyY[i], 0);
                keyPhase[i] = 0;
                keyState[i] = -1;
                keyLink[i] = -1;
            }
        }
    }

    private void emitSpikes() {
        if (Options.spikes != 0) {
            TileSet.loadBank(2057, 2051);
            spikeBank = TileSet.allocateBank();
            for (int i = 0; i < spikeSprites.length; i++) {
                spikeSprites[i] = new Sprite();
                spikeSprites[i].setImage(TileSet.banks[spikeBank]);
                spikeSprites[i].setFrame(spikeFrame[i]);
                spikeSprites[i].setRefX(0);
                spikeSprites[i].setRefY(0);
                spikeHandle[i] = scene.addSprite(spikeSprites[i], spikeX[i], spikeY[i], 0);
                spikePhase[i] = 0;
                spikeState[i] = -1;
                spikeLink[i] = -1;
                // Frames 7 and 8 start the spike inactive and any other frame starts it active;
                // for example, frame 7 gives false and frame 3 gives true.
                if (spikeFrame[i] == 7) {
                    spikeActive[i] = false;
                } else if (spikeFrame[i] == 8) {
                    spikeActive[i] = false;
                } else {
                    spikeActive[i] = true;
                }
            }
        }
    }

    private void emitBlocks() {
        if (Options.blocks != 0) {
            TileSet.loadBank(2055, 2049);
            blockBank = TileSet.allocateBank();
            for (int i = 0; i < blockSprites.length; i++) {
                blockSprites[i] = new Sprite();
                blockSprites[i].setImage(TileSet.banks[blockBank]);
                blockSprites[i].setFrame(blockFrame[i]);
                blockSprites[i].setRefX(0);
                blockSprites[i].setRefY(0);
                blockHandle[i] = scene.addSprite(blockSprites[i], blockX[i], blockY[i], 0);
                blockPhase[i] = 0;
                blockState[i] = -1;
                blockLink[i] = -1;
            }
        }
    }

    private void emitLadders() {
        if (Options.ladders != 0) {
            TileSet.loadBank(2058, 2052);
            ladderBank = TileSet.allocateBank();
            for (int i = 0; i < ladderSprites.length; i++) {
                ladderSprites[i] = new Sprite();
                ladderSprites[i].setImage(TileSet.banks[ladderBank]);
                ladderSprites[i].setFrame(ladderFrame[i]);
                ladderSprites[i].setRefX(0);
                ladderSprites[i].setRefY(0);
                ladderHandle[i] = scene.addSprite(ladderSprites[i], ladderX[i], ladderY[i], 0);
                ladderPhase[i] = 0;
                ladderState[i] = -1;
                ladderLink[i] = -1;
            }
        }
    }

    private void emitRopes() {
        if (Options.ropes != 0) {
            TileSet.loadBank(2054, 2048);
            ropeBank = TileSet.allocateBank();
            for (int i = 0; i < ropeSprites.length; i++) {
                ropeSprites[i] = new Sprite();
                ropeSprites[i].setImage(TileSet.banks[ropeBank]);
                ropeSprites[i].setFrame(ropeFrame[i]);
                ropeSprites[i].setRefX(0);
                ropeSprites[i].setRefY(0);
                ropeHandle[i] = scene.addSprite(ropeSprites[i], ropeX[i], ropeY[i], 0);
                ropePhase[i] = 0;
                ropeState[i] = -1;
                ropeLink[i] = -1;
            }
        }
    }

    private void emitChests() {
        if (Options.chests != 0) {
            TileSet.loadBank(1048, 1033);
            chestBank = TileSet.allocateBank();
            for (int i = 0; i < chestSprites.length; i++) {
                chestSprites[i] = new Sprite();
                chestSprites[i].setImage(TileSet.banks[chestBank]);
                chestSprites[i].setFrame(chestFrame[i]);
                chestSprites[i].setRefX(0);
                chestSprites[i].setRefY(0);
                chestHandle[i] = scene.addSprite(chestSprites[i], chestX[i], chestY[i], 0);
                // Both chest flags are rewritten on every emit, so a chest opened or touched
                // before the rebuild goes back to its starting state.
                chestTouched[i] = false;
                chestOpen[i] = chestStartOpen[i];
            }
        }
    }

    private void emitSwitches() {
        if (Options.switches != 0) {
            TileSet.loadBank(1039, 1025);
            switchBank = TileSet.allocateBank();
            for (int i = 0; i < switchSprites.length; i++) {
                switchSprites[i] = new Sprite();
                switchSprites[i].setImage(TileSet.banks[switchBank]);
                switchSprites[i].setFrame(switchFrame[i]);
                switchSprites[i].setRefX(0);
                switchSprites[i].setRefY(0);
                switchHandle[i] = scene.addSprite(switchSprites[i], switchX[i], switchY[i], 0);
                // Frames 1, 3, 5 and 12 start the switch on; every other frame, including 0,
                // starts it off.
                switch (switchFrame[i]) {
                    case 1:
                    case 3:
                    case 5:
                    case 12:
                        switchOn[i] = true;
                        break;
                    default:
                        switchOn[i] = false;
                        break;
                }
            }
        }
    }

    public void emitPickups() {
        if (Options.pickups != 0) {
            TileSet.loadBank(1051, 1036);
            pickupBank = TileSet.allocateBank();
            for (int i = 0; i < pickupSprites.length; i++) {
                pickupSprites[i] = new Sprite();
                pickupSprites[i].setImage(TileSet.banks[pickupBank]);
                pickupSprites[i].setFrame(pickupFrame[i]);
                pickupSprites[i].setRefX(0);
                pickupSprites[i].setRefY(0);
                pickupHandle[i] = scene.addSprite(pickupSprites[i], pickupX[i], pickupY[i], 0);
                // Frames come in groups of three; a multiple of three belongs to group 0
                pickupGroup[i] = (pickupFrame[i] + 2) / 3;
                if (pickupFrame[i] % 3 == 0) {
                    pickupGroup[i] = 0;
                }
                // Every pickup slot starts untaken, so a rebuild brings back any pickup collected
                // earlier.
                pickupTaken[i] = false;
            }
        }
    }


    // Rendering methods

    /** Paints the active tile frame at the current map scroll offset. */
    public void drawTileMap(Graphics graphics) {
        // Pixel position of the active cell minus the scene position. For example, width 16,
        // activeCol 5 and scene x 48 give 80 - 48 = 32.
        drawX = (activeCol * width) - scene.getX();
        drawY = (activeRow * height) - scene.getY();
        // Only frame 0 of the layer is painted, and tileLayer must be a valid index, so
        // loadTileData has to have run since the last destroy.
        TileSet.layers[tileLayer][0].paint(graphics, drawX, drawY, 0);
    }

    /** Translates the graphics context to center a view smaller than 208x176. */
    public void centerViewport(Graphics graphics) {
        // For example, viewWidth 176 gives xOff (208 - 176) / 2 = 16. A view at least 208 wide
        // leaves xOff unchanged rather than setting it to 0; only destroy zeroes it.
        if (viewWidth  < 208) xOff = (208 - viewWidth)  / 2;
        if (viewHeight < 176) yOff = (176 - viewHeight) / 2;
        graphics.translate(xOff, yOff);
    }

    /** Undoes the translate applied by centerViewport. */
    public void resetViewport(Graphics graphics) {
        // Must use the same offsets as the matching centerViewport, so xOff and yOff must not
        // change between the two calls.
        graphics.translate(-xOff, -yOff);
    }

    /** Computes and clamps scroll position to the current map bounds. */
    public void clampScrollToBounds() {
        int pixelCol = activeCol * width;
        int pixelRow = activeRow * height;
        // Centers the active cell in the view. For example, width 16, viewWidth 176 and activeCol
        // 10 give 160 - (176 - 16) / 2 = 80.
        unclampedX     = pixelCol - (viewWidth - width)  / 2;
        unclampedY     = pixelRow - (viewHeight - height) / 2;
        // The upper bound is map pixels minus the view. With mapWidth 20 and width 16 that is 320
        // - 176 = 144, so unclampedX 200 becomes 144 and unclampedX -8 becomes 0. A map narrower
        // than the view gives a negative bound, and max turns it into 0.
        scrollX        = Math.max(0, Math.min(unclampedX, width  * mapWidth  - viewWidth));
        scrollY        = Math.max(0, Math.min(unclampedY, height * mapHeight - viewHeight));
        // Only the clamped position is passed to the scene; the unclamped values stay in the
        // static fields.
        scene.setOrigin(scrollX, scrollY);
    }

    /**
     * Nulls or zeroes most shared static state so a following map starts empty. The bank fields,
     * activeCol, activeRow, animBase, mapLoaded, layerCount and mapFlags are left as they are, and
     * no bank is freed here. Before another rebuild, the scene and every entity array it reads
     * must be assigned again.
     */
    public void destroy() {
        tileLayer       = -1;
        blockCollision  = null;
        tileAttrData    = null;
        scene           = null;
        width           = 0;
        height          = 0;
        viewWidth       = 0;
        viewHeight      = 0;
        mapWidth        = 0;
        mapHeight       = 0;
        scrollX         = 0;
        scrollY         = 0;
        unclampedX      = 0;
        unclampedY      = 0;
        xOff            = 0;
        yOff            = 0;
        itemSprites     = null;
        itemX           = null;
        itemY           = null;
        itemFrame       = null;
        itemHandle      = null;
        itemMoving      = null;
        scoreSprites    = null;
        scoreX          = null;
        scoreY          = null;
        scoreFrame      = null;
        scoreHandle     = null;
        cellIndexA      = null;
        cellIndexB      = null;
        cellIndexC      = null;
        cellIndexD      = null;
        cellIndexE      = null;
        cellIndexF      = null;
        bulletSprites   = null;
        bulletX         = null;
        bulletY         = null;
        bulletFrame     = null;
        bulletHandle    = null;
        bulletUsed      = null;
        bombSprites     = null;
        bombX           = null;
        bombY           = null;
        bombFrame       = null;
        bombHandle      = null;
        bombUsed        = null;
        doorSprites     = null;
        doorX           = null;
        doorY           = null;
        doorFrame       = null;
        doorHandle      = null;
        doorPhase       = null;
        doorState       = null;
        keySprites      = null;
        keyX            = null;
        keyY            = null;
        keyFrame        = null;
        keyHandle       = null;
        keyPhase        = null;
        keyState        = null;
        spikeSprites    = null;
        spikeX          = null;
        spikeY          = null;
        spikeFrame      = null;
        spikeHandle     = null;
        spikePhase      = null;
        spikeActive     = null;
        spikeState      = null;
        blockSprites    = null;
        blockX          = null;
        blockY          = null;
        blockFrame      = null;
        blockHandle     = null;
        blockPhase      = null;
        blockState      = null;
        ladderSprites   = null;
        ladderX         = null;
        ladderY         = null;
        ladderFrame     = null;
        ladderHandle    = null;
        ladderPhase     = null;
        ladderState     = null;
        ropeSprites     = null;
        ropeX           = null;
        ropeY           = null;
        ropeFrame       = null;
        ropeHandle      = null;
        ropePhase       = null;
        ropeState       = null;
        chestSprites    = null;
        chestX          = null;
        chestY          = null;
        chestFrame      = null;
        chestHandle     = null;
        chestItem       = null;
        chestOpen       = null;
        chestStartOpen  = null;
        chestTouched    = null;
        switchSprites   = null;
        switchX         = null;
        switchY         = null;
        switchFrame     = null;
        switchHandle    = null;
        switchTarget    = null;
        switchOn        = null;
        pickupSprites   = null;
        pickupX         = null;
        pickupY         = null;
        pickupValue     = null;
        pickupTimer     = null;
        pickupFrame     = null;
        pickupHandle    = null;
        pickupGroup     = null;
        pickupTaken     = null;
        doorLink        = null;
        keyLink         = null;
        spikeLink       = null;
        blockLink       = null;
        ladderLink      = null;
        ropeLink        = null;
    }
}
