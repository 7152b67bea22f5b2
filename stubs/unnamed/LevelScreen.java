package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//STAND-IN for a level. The gameplay of a level is absent from the project and is not
//rebuilt. This screen loads the map /res/map (one map serves every station) into WorldView's
//statics and shows it through WorldView; the arrow keys move the active cell in place of
//the player, and FIRE ends the level as cleared.
public class LevelScreen extends BaseScreen
{
    private WorldView world;
    private Vector map;

    public void step()
    {
        map = TileSet.lines("map");
        WorldView.width = row("tile")[0];
        WorldView.height = row("tile")[1];
        WorldView.viewWidth = row("view")[0];
        WorldView.viewHeight = row("view")[1];
        WorldView.mapWidth = row("size")[0];
        WorldView.mapHeight = row("size")[1];
        WorldView.activeCol = row("start")[0];
        WorldView.activeRow = row("start")[1];
        //the image that the tile descriptor 1041 is loaded on
        Game.tiles = TileSet.load(1041, row("image")[0]);

        // objects: kind x y frame [moving or open at start]
        int[][] o = rows("item");
        Options.items = o.length;
        WorldView.itemX = column(o, 0);
        WorldView.itemY = column(o, 1);
        WorldView.itemFrame = column(o, 2);
        WorldView.itemMoving = flags(o, 3);
        WorldView.itemSprites = new Sprite[o.length];
        WorldView.itemHandle = new int[o.length];

        o = rows("score");
        Options.scores = o.length;
        WorldView.scoreX = column(o, 0);
        WorldView.scoreY = column(o, 1);
        WorldView.scoreFrame = column(o, 2);
        WorldView.scoreSprites = new Sprite[o.length];
        WorldView.scoreHandle = new int[o.length];

        o = rows("bullet");
        Options.bullets = o.length;
        WorldView.bulletX = column(o, 0);
        WorldView.bulletY = column(o, 1);
        WorldView.bulletFrame = column(o, 2);
        WorldView.bulletSprites = new Sprite[o.length];
        WorldView.bulletHandle = new int[o.length];
        WorldView.bulletUsed = new boolean[o.length];

        o = rows("door");
        Options.doors = o.length;
        WorldView.doorX = column(o, 0);
        WorldView.doorY = column(o, 1);
        WorldView.doorFrame = column(o, 2);
        WorldView.doorSprites = new Sprite[o.length];
        WorldView.doorHandle = new int[o.length];
        WorldView.doorPhase = new int[o.length];
        WorldView.doorState = new int[o.length];
        WorldView.doorLink = new int[o.length];

        o = rows("key");
        Options.keys = o.length;
        WorldView.keyX = column(o, 0);
        WorldView.keyY = column(o, 1);
        WorldView.keyFrame = column(o, 2);
        WorldView.keySprites = new Sprite[o.length];
        WorldView.keyHandle = new int[o.length];
        WorldView.keyPhase = new int[o.length];
        WorldView.keyState = new int[o.length];
        WorldView.keyLink = new int[o.length];

        o = rows("block");
        Options.blocks = o.length;
        WorldView.blockX = column(o, 0);
        WorldView.blockY = column(o, 1);
        WorldView.blockFrame = column(o, 2);
        WorldView.blockSprites = new Sprite[o.length];
        WorldView.blockHandle = new int[o.length];
        WorldView.blockPhase = new int[o.length];
        WorldView.blockState = new int[o.length];
        WorldView.blockLink = new int[o.length];

        o = rows("ladder");
        Options.ladders = o.length;
        WorldView.ladderX = column(o, 0);
        WorldView.ladderY = column(o, 1);
        WorldView.ladderFrame = column(o, 2);
        WorldView.ladderSprites = new Sprite[o.length];
        WorldView.ladderHandle = new int[o.length];
        WorldView.ladderPhase = new int[o.length];
        WorldView.ladderState = new int[o.length];
        WorldView.ladderLink = new int[o.length];

        o = rows("rope");
        Options.ropes = o.length;
        WorldView.ropeX = column(o, 0);
        WorldView.ropeY = column(o, 1);
        WorldView.ropeFrame = column(o, 2);
        WorldView.ropeSprites = new Sprite[o.length];
        WorldView.ropeHandle = new int[o.length];
        WorldView.ropePhase = new int[o.length];
        WorldView.ropeState = new int[o.length];
        WorldView.ropeLink = new int[o.length];

        o = rows("bomb");
        Options.bombs = o.length;
        WorldView.bombX = column(o, 0);
        WorldView.bombY = column(o, 1);
        WorldView.bombFrame = column(o, 2);
        WorldView.bombSprites = new Sprite[o.length];
        WorldView.bombHandle = new int[o.length];
        WorldView.bombUsed = new boolean[o.length];

        o = rows("spike");
        Options.spikes = o.length;
        WorldView.spikeX = column(o, 0);
        WorldView.spikeY = column(o, 1);
        WorldView.spikeFrame = column(o, 2);
        WorldView.spikeSprites = new Sprite[o.length];
        WorldView.spikeHandle = new int[o.length];
        WorldView.spikePhase = new int[o.length];
        WorldView.spikeState = new int[o.length];
        WorldView.spikeLink = new int[o.length];
        WorldView.spikeActive = new boolean[o.length];

        o = rows("chest");
        Options.chests = o.length;
        WorldView.chestX = column(o, 0);
        WorldView.chestY = column(o, 1);
        WorldView.chestFrame = column(o, 2);
        WorldView.chestStartOpen = flags(o, 3);
        WorldView.chestSprites = new Sprite[o.length];
        WorldView.chestHandle = new int[o.length];
        WorldView.chestOpen = new boolean[o.length];
        WorldView.chestTouched = new boolean[o.length];

        o = rows("switch");
        Options.switches = o.length;
        WorldView.switchX = column(o, 0);
        WorldView.switchY = column(o, 1);
        WorldView.switchFrame = column(o, 2);
        WorldView.switchSprites = new Sprite[o.length];
        WorldView.switchHandle = new int[o.length];
        WorldView.switchOn = new boolean[o.length];

        o = rows("pickup");
        Options.pickups = o.length;
        WorldView.pickupX = column(o, 0);
        WorldView.pickupY = column(o, 1);
        WorldView.pickupFrame = column(o, 2);
        WorldView.pickupSprites = new Sprite[o.length];
        WorldView.pickupHandle = new int[o.length];
        WorldView.pickupGroup = new int[o.length];
        WorldView.pickupTaken = new boolean[o.length];

        Settings.level = Camera.station;
        Settings.mapCount = 1;
        WorldView.scene = new Scene();
        world = new WorldView();
        world.rebuild(Difficulty.mode);
        world.emitStaticEntities();
        world.emitMovingCollectibles();
        world.emitPickups();
        setRenderer(new Renderer());
    }

    public void update()
    {
        super.update();
        if(input.isKeyPressed(14) && WorldView.activeRow > 0)
            WorldView.activeRow--;
        if(input.isKeyPressed(17) && WorldView.activeRow < WorldView.mapHeight - 1)
            WorldView.activeRow++;
        if(input.isKeyPressed(15) && WorldView.activeCol > 0)
            WorldView.activeCol--;
        if(input.isKeyPressed(16) && WorldView.activeCol < WorldView.mapWidth - 1)
            WorldView.activeCol++;
        if(input.isKeyPressed(18))
        {
            //the level is cleared: back to the station screen, which unlocks the next station
            world.destroy();
            Camera.unlockPending = true;
            Game.state = new RouteScreen();
            return;
        }
        world.clampScrollToBounds();
    }

    public void paint(Graphics g)
    {
        world.centerViewport(g);
        g.setClip(0, 0, WorldView.viewWidth, WorldView.viewHeight);
        g.setColor(0x203040);
        g.fillRect(0, 0, WorldView.viewWidth, WorldView.viewHeight);
        WorldView.scene.paint(g);
        world.drawTileMap(g);
        world.resetViewport(g);
        resetClip(g);
        g.setColor(0xFFFFFF);
        Game.painter.setStyle(0);
        Game.font.draw(g, "level stand-in: arrows move, FIRE clears", 104, 0, Graphics.TOP | Graphics.HCENTER);
    }

    /** The numbers of each map line of that kind. */
    private int[][] rows(String kind)
    {
        Vector found = new Vector();
        for(int k = 0; k < map.size(); k++)
        {
            String line = (String)map.elementAt(k);
            if(line.startsWith(kind + " "))
                found.addElement(TileSet.numbers(line));
        }
        int[][] r = new int[found.size()][];
        found.copyInto(r);
        return r;
    }

    private int[] row(String kind)
    {
        return rows(kind)[0];
    }

    private static int[] column(int[][] rows, int c)
    {
        int[] v = new int[rows.length];
        for(int k = 0; k < rows.length; k++)
            v[k] = rows[k][c];
        return v;
    }

    private static boolean[] flags(int[][] rows, int c)
    {
        boolean[] v = new boolean[rows.length];
        for(int k = 0; k < rows.length; k++)
            v[k] = rows[k][c] != 0;
        return v;
    }
}
