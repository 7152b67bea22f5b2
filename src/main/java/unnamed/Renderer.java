package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//Renderer: the screen's layers in the order added, then covers drawn over them.
//A still layer shows one frame of picture 0 of its bank; a sprite layer plays one picture
//frame by frame. The nodes of a layer are the regions of the frame it shows.
public class Renderer
{
    /**
     * Layers added since allocLayers; adding past the allocated n throws
     * ArrayIndexOutOfBoundsException.
     */
    private int layerCount;
    private TileSet[] bank;
    private boolean[] sprite;
    /** The frame of a still layer, the picture of a sprite layer. */
    private int[] frame;
    /** The frame a sprite layer shows now. */
    private int[] step;
    private boolean[] done;
    private int[] x;
    private int[] y;

    /**
     * Empty until allocNodes, so paint draws no covers before then.
     */
    private int[][] covers = new int[0][];
    private int[] coverColours;

    public void allocLayers(int n)
    {
        // Drops all layers; it must run before any add.
        layerCount = 0;
        bank = new TileSet[n];
        sprite = new boolean[n];
        frame = new int[n];
        step = new int[n];
        done = new boolean[n];
        x = new int[n];
        y = new int[n];
    }

    public void addLayer(int desc, int img, int frame, int x, int y)
    {
        add(desc, img, frame, x, y, false);
    }

    public void addSprite(int desc, int img, int anim, int x, int y)
    {
        add(desc, img, anim, x, y, true);
    }

    private void add(int desc, int img, int f, int lx, int ly, boolean animated)
    {
        int l = layerCount++;
        // Each layer loads its own bank; img -1 keeps the image of the previous TileSet.load.
        bank[l] = TileSet.load(desc, img);
        sprite[l] = animated;
        x[l] = lx;
        y[l] = ly;
        setLayerFrame(l, f);
    }

    /** The frame of a still layer, or the animation of a sprite layer, which starts again. */
    public void setLayerFrame(int l, int f)
    {
        // For a sprite layer f picks the picture of the bank, not a frame.
        frame[l] = f;
        step[l] = 0;
        done[l] = false;
    }

    public int getLayerFrame(int l)
    {
        return frame[l];
    }

    /** True once the sprite layer has played its picture through. */
    public boolean isAnimationDone(int l)
    {
        return done[l];
    }

    public void setLayerPosition(int l, int x, int y)
    {
        this.x[l] = x;
        this.y[l] = y;
    }

    public int getOriginX(int l)
    {
        return x[l];
    }

    public int getOriginY(int l)
    {
        return y[l];
    }

    /** The width of the frame the layer shows. */
    public int getLayerSize(int l)
    {
        // Width only, of the frame shown now; for a sprite layer it changes as the animation
        // plays.
        return picture(l).frameWidth(shown(l));
    }

    public int getLayerCount()
    {
        return layerCount;
    }

    public int getNodeCount(int l)
    {
        return picture(l).regionCount(shown(l));
    }

    /** Node n of layer l in screen coordinates: x, y, w, h, value. */
    public int[] getNodeBounds(int l, int n)
    {
        // A new array on each call, so a caller can keep or change it.
        int[] b = new int[5];
        picture(l).getFrame(shown(l), b, n);
        // Regions are relative to the pivot and the layer is drawn with its pivot at its origin,
        // so adding the origin gives screen coordinates: a region at -4, 2 on a layer at 100, 50
        // is at 96, 52.
        b[0] += x[l];
        b[1] += y[l];
        return b;
    }

    /** All nodes of layer l, 5 ints each, as getNodeBounds gives them. */
    public int[] getNodeData(int l)
    {
        int n = getNodeCount(l);
        // Node k takes data[k*5] to data[k*5 + 4].
        int[] data = new int[n*5];
        for(int k = 0; k < n; k++)
            System.arraycopy(getNodeBounds(l, k), 0, data, k*5, 5);
        return data;
    }

    public void allocNodes(int n)
    {
        // Replaces all covers; new ones are all zero, so each draws nothing until setNode fills
        // it.
        covers = new int[n][5];
        coverColours = new int[n];
    }

    /** Cover i: a rectangle of the colour filled over the layers; w or h 0 draws none. */
    public void setNode(int i, int[] b, int colour)
    {
        // paint uses only the first four ints of b.
        System.arraycopy(b, 0, covers[i], 0, 5);
        coverColours[i] = colour;
    }

    /** Advances every sprite layer by one frame. */
    public void tick()
    {
        for(int l = 0; l < layerCount; l++)
        {
            if(!sprite[l])
                continue;
            // Still layers never advance. A sprite wraps to frame 0 and keeps playing, and done
            // stays true until setLayerFrame: with 4 frames it shows 0, 1, 2, 3, then 0 again with
            // done set.
            step[l]++;
            if(step[l] >= picture(l).frameCount())
            {
                step[l] = 0;
                done[l] = true;
            }
        }
    }

    public void paint(Graphics g)
    {
        // Layers in the order added, so later ones cover earlier ones; the covers go over all
        // layers.
        for(int l = 0; l < layerCount; l++)
            picture(l).paint(g, x[l], y[l], shown(l));
        for(int i = 0; i < covers.length; i++)
        {
            g.setColor(coverColours[i]);
            g.fillRect(covers[i][0], covers[i][1], covers[i][2], covers[i][3]);
        }
    }

    private Picture picture(int l)
    {
        // A sprite layer's frame holds its picture index; a still layer always uses picture 0.
        return bank[l].picture(sprite[l] ? frame[l] : 0);
    }

    private int shown(int l)
    {
        return sprite[l] ? step[l] : frame[l];
    }
}
