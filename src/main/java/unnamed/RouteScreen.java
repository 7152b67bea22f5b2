/*
 * Drives a route-map screen for 29 stations, numbered 0 to 28 and split into ranges by the start
 * constants. After stage 0 creates the renderer, step() builds the display one stage per call,
 * counting state down from 8 to 1; later stages read layers and node bounds that earlier stages
 * made, so the order matters. drawStatus() then fills a seven-item ListMenu, drawLabels() rewrites
 * its line, time and trips texts, and unlockNextStation() removes a station's cover while
 * Camera.unlockPending is set. Once layer 5 shows frame 1, update() lets handleInput() walk the
 * neighbours table, keeping Camera.station and the static currentStation and currentLine in step
 * and calling restart() when a move crosses into another range.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------
//-----------------------------------------------------------
//RouteScreen
    
public class RouteScreen extends BaseScreen 
{

    /**
     * Station that drawLabels treats as the city of its range and gives no number: for the first
     * range, stations 0 to 7 are labelled 1 to 8 and station 9 stays 9.
     */
    public final int firstLineCity = 8;
    public final int secondLineCity = 13;
    public final int thirdLineCity = 22;
    public final int fourthLineCity = 27;
    /**
     * Start index of each later range, so stations 0 to 10 form the first range, 11 to 18 the
     * second, 19 to 24 the third and 25 to 28 the fourth; subtracting a range's start gives the
     * station's node index on map layer 0.
     */
    public final int firstLineStart = 11;
    public final int secondLineStart = 19;
    public final int thirdLineStart = 25;
    public final int fourthLineStart = 29;

    private int pendingFrom;
    private int pendingTo;

    /**
     * Highest station whose Camera.stationLocked entry is false, as found by the constructors;
     * unlockNextStation unlocks the index after it.
     */
    private int unlockedStation;
    /**
     * Each of these three holds getLayerCount() read just before its group is added, so
     * statusBarLayer + 1 and + 2, and bottomPanelLayer + 1 to + 3, name the sub-layers added right
     * after the group's first layer.
     */
    private int statusBarLayer;
    private int bottomPanelLayer;
    private int lineMapLayer;

    /**
     * Paired by index with lineImages. Both are indexed by currentLine or lineColors, so they need
     * six entries.
     */
    private int lineDescriptors[] = 
    {
        0x4808, 0x4809, 0x480B, 0x480A, 0x480C, 0x480D
    };
    private int lineImages[] = 
    {
        0x4800, 0x4801, 0x4803, 0x4802, 0x4804, 0x4805
    };
    
    // -5: no way, -1: leave the map
    private int[][] neighbours = 
    {
        {-5, -1, -5,  1}, //  0
        {-5, -5,  0,  2}, //  1
        { 3, -5,  1, -5}, //  2
        {-5, -5,  4,  2}, //  3
        { 5, -5, -5,  3}, //  4
        { 6,  4, -5, -5}, //  5
        //-----------
        //transfer
        {-5,  5, -5,  7}, //  6
        //-----------
        { 8,  9,  6, -5}, //  7
        //---
        {-5,  7, -5, -5}, //  8
        //---
        { 7, -5, -5, 10}, //  9
        {11, -5,  9, -5}, // 10
        //-----------
        //transfer
        {12, 10, -5, -5}, // 11
        //-----------
        {14, 11, 13, -5}, // 12
        {-5, -5, -5, 12}, // 13
        {15, 12, -5, -5}, // 14
        {-5, 14, -5, 16}, // 15
        {17, -5, 15, -5}, // 16
        {-5, 16, 18, -5}, // 17
        //-----------
        //transfer
        {-5, -5, 19, 17}, // 18
        //-----------
        {-5, 20, -5, 18}, // 19
        {19, -5, 21, -5}, // 20
        //----
        {23, 20, 22, -5}, // 21
        {-5, -5, -5, 21}, // 22
        //----
        {-5, 21, 24, -5}, // 23
        //-----------
        //transfer
        {25, -5, -5, 23}, // 24
        //-----------
        {26, 24, -5, -5}, // 25
        {28, 25, 27, -5}, // 26
        {-5, -5, -5, 26}, // 27
        {-5, 26, -5, -5}  // 28
    };
    

    /**
     * Static, so the chosen line and station outlive the screen: the no-argument constructor keeps
     * the previous currentLine, and handleInput sets both before calling restart().
     */
    public static int currentLine;
    public static int currentStation;

    //-----------------------------------------------------------
    //menu screen
    public RouteScreen(int i)
    {
        super();
        
        unlockedStation = 0;
        // Keeps the last k whose entry is false, which gives the highest unlocked index, or 0 when
        // all 29 are locked.
        for(int k = 0; k < 29; k++)
        {
            if(Camera.stationLocked[k] == false)
                unlockedStation = k;
        }
        // The menu entry starts on the line that holds the current station.
        currentStation = Camera.station;
        currentLine = (currentStation >= thirdLineStart) ? 4
                    : (currentStation >= secondLineStart) ? 3
                    : (currentStation >= firstLineStart) ? 2
                    : 0;
    }
    //-----------------------------------------------------------
    //station screen
    public RouteScreen()
    {
        super();
        
        unlockedStation = 0;
        // Same scan as the menu constructor, giving the highest unlocked index.
        for(int k = 0; k < 29; k++)
        {
            if(Camera.stationLocked[k] == false)
                unlockedStation = k;
        }
        
        currentStation = Camera.station;
        
        // At these four indexes the next station is unlocked now, and unlockNextStation later
        // steps one further if the flag is still set: with 7, station 8 is unlocked here and
        // station 9 afterwards.
        if(Camera.unlockPending && 
          (unlockedStation == 7 || unlockedStation == 12 || 
           unlockedStation == 21 || unlockedStation == 26))
        {
            unlockedStation++;
            Camera.stationLocked[unlockedStation] = false;
        }
    }

    //-----------------------------------------------------------
    //step
    //------------------------------------------------------------
    public void step()
    {
        // Stage 0 jumps to 8 and returns without decrementing; stages 8 down to 1 each reach
        // state-- at the end; any other value returns untouched.
        switch(state)
        {
        //INIT
        case 0:
            renderer = new Renderer();

            //reserve layer slots
            renderer.allocLayers(20);
            
            // Stage 8 runs next and adds the four map layers that the later stages position and
            // read.
            state = 8;
            
            pendingFrom = -1;
            pendingTo = -1;
            return;

        case 1:
            // The last stage hands the finished renderer to the screen.
            setRenderer(renderer);
            break;

        case 2:
            //bottom panel layout
            bottomPanelLayer = renderer.getLayerCount();
            // Nodes 0 to 2 of this panel layer position the three sub-layers added next;
            // drawStatus later reads node 1 of each, as bottomPanelLayer + 1 to + 3.
            renderer.addLayer(0x1804, 0x1800, 7, 104, 176);
            
            bounds = renderer.getNodeBounds(bottomPanelLayer, 0);
            renderer.addLayer(0x1805, 0x1801, 1, bounds[0], bounds[1]);
            bounds = renderer.getNodeBounds(bottomPanelLayer, 1);
            renderer.addLayer(0x1805, 0x1801, 2, bounds[0], bounds[1]);
            bounds = renderer.getNodeBounds(bottomPanelLayer, 2);
            renderer.addLayer(0x1805, 0x1801, 3, bounds[0], bounds[1]);
            

            //line layout
            lineMapLayer = renderer.getLayerCount();

            //draw line
            renderer.addLayer(lineDescriptors[currentLine], lineImages[currentLine], 4, 
                                              renderer.getOriginX(0), 
                                              renderer.getOriginY(0));

            //add a sprite at the centre of each non-empty node
            for(int k = 0; k < 4; k++)
            {
                // Nodes with zero width or height get no sprite; the others get one at their
                // centre, so bounds 40, 60, 20, 10 place it at 50, 65.
                bounds = renderer.getNodeBounds(lineMapLayer, k);
                if(bounds[2] != 0 && bounds[3] != 0)
                {
                    renderer.addSprite(0x3001, 0x3000, k, bounds[0] + bounds[2]/2, bounds[1] + bounds[3]/2);
                    
                    //mark transfer stations that are still locked
                    switch(currentLine)
                    {
                    // The sprite just added is the newest layer, hence getLayerCount() - 1; frame
                    // 4 is set on the transfer node when the first station of the next range is
                    // still locked.
                    case 0:
                        if(k == 0 && Camera.stationLocked[firstLineStart]) 
                            renderer.setLayerFrame(renderer.getLayerCount() - 1, 4);
                        break;
                    case 2:
                        if(k == 2 && Camera.stationLocked[secondLineStart]) 
                            renderer.setLayerFrame(renderer.getLayerCount() - 1, 4);
                        break;
                    case 3:
                        if(k == 0 && Camera.stationLocked[thirdLineStart]) 
                            renderer.setLayerFrame(renderer.getLayerCount() - 1, 4);
                        break;
                    }
                }
            }
            break;

        case 3:
            //status bars layout
            statusBarLayer = renderer.getLayerCount();
            // Nodes 4 and 5 of this layer place its two sub-layers; drawLabels changes their
            // frames, and drawStatus reads nodes 0 to 2 of this layer and node 1 of statusBarLayer
            // + 2.
            renderer.addLayer(0x1804, 0x1800, 6, 104, 0);
            bounds = renderer.getNodeBounds(statusBarLayer, 4);
            renderer.addLayer(0x1805, 0x1801, 4, bounds[0], bounds[1]);
            bounds = renderer.getNodeBounds(statusBarLayer, 5);
            renderer.addLayer(0x1805, 0x1801, 5, bounds[0], bounds[1]);
            break;

        case 4:
            // Layers 4 and 5 keep a count of 0, so the node buffer holds only the other layers, in
            // layer order; nodeIndex below, and the loop in unlockNextStation, must walk them in
            // that same order for setNode to reach the right slot.
            int[] nodesPerLayer = new int[renderer.getLayerCount()]; 
            int nodesTotal = 0; 
            for(int k = 0; k < nodesPerLayer.length; k++)
            { 
                if(k == 4 || k == 5)//skip cursor layers
                    continue;
                nodesPerLayer[k] = renderer.getNodeCount(k);
                nodesTotal += nodesPerLayer[k];
            }
            renderer.allocNodes(nodesTotal);
            
            int nodeIndex = 0; 
            for(int k = 0; k < renderer.getLayerCount(); k++) 
            {
                if(k == 4 || k == 5)//skip cursor layers
                    continue;
                int[] nodeData = renderer.getNodeData(k);
                for(int j = 0; j < nodesPerLayer[k]; j++) 
                { 
                    for(int i = 0; i < 5; i++) 
                    { 
                        // Each node takes five ints: x, y, width, height and a station number
                        // relative to its layer; bounds is reused as scratch space.
                        bounds[i] = nodeData[i + j*5]; 
                    } 
                    int lineOffset = lineOffset(k);
                    
                    
                    // cover locked stations
                    if(Camera.stationLocked[bounds[4] + lineOffset]) 
                    {
                        // Layers 2 and 3, and layers where (k - 2) % 4 is 2 or 3, get cover colour
                        // 0x00FFFFFF; all others get 0x007F7F7F. For example, layer 8 gives 6 % 4
                        // = 2 and so white, while layer 6 gives 0 and so grey.
                        if(k >= 2 && (k <= 4 || (k - 2)%4 >= 2)) 
                        { 
                            renderer.setNode(nodeIndex, bounds, 0x00FFFFFF); 
                        } 
                        else 
                        { 
                            renderer.setNode(nodeIndex, bounds, 0x007F7F7F); 
                        } 
                    }
                    nodeIndex++;
                } 
            }
            break;

        case 5:
            //render top with appropriate currentLine color
            int margin = 20;
            int[] lineColors = {3, 2, 5, 4, 3, 2};
            int mapSize = renderer.getLayerSize(0);
            switch(currentLine)
            {
            case 0:
            case 1:
            case 2:
            case 3:
                for(int k = 0; k < 4; k++)
                {
                    // If two maps plus margins fit the 176-pixel height, the map sits at
                    // mid-height with the extra layer above it: mapSize 60 gives 160 <= 176, so x
                    // is 74, the map is at y 88 and the extra layer at y 28. Otherwise, with
                    // mapSize 70, the map sits at y 86 and the extra layer at y 16.
                    if(176 >= (mapSize + margin)*2)
                    {
                        renderer.setLayerPosition(k, (208 - mapSize)/2, 176/2);
                        renderer.addLayer(lineDescriptors[lineColors[currentLine]], lineImages[lineColors[currentLine]], k, (208 - mapSize)/2, 176/2 - mapSize);    
                    }
                    else
                    {
                        renderer.setLayerPosition(k, (208 - mapSize)/2, 176 - margin - mapSize);
                        renderer.addLayer(lineDescriptors[lineColors[currentLine]], lineImages[lineColors[currentLine]], k, (208 - mapSize)/2, 176 - margin - 2*mapSize);    
                   }
               }
               
                break;
            case 4:
            case 5:
                for(int k = 0; k < 4; k++)
                {
                    if(176 >= (mapSize + margin)*2)
                    {
                        renderer.setLayerPosition(k, (208 - mapSize)/2, 176/2 - mapSize);
                        renderer.addLayer(lineDescriptors[lineColors[currentLine]], lineImages[lineColors[currentLine]], k, (208 - mapSize)/2, 176/2);    
                    }
                    else
                    {
                        renderer.setLayerPosition(k, (208 - mapSize)/2, margin);
                        renderer.addLayer(lineDescriptors[lineColors[currentLine]], lineImages[lineColors[currentLine]], k, (208 - mapSize)/2, margin + mapSize);    
                   }
               }    
            // After the switch, the cursor's node is currentStation minus the start of its range,
            // so station 21 is node 21 - 19 = 2 of layer 0.
            default:
                break;
            }
            

            //render map cursor
            if(currentStation >= fourthLineStart)
                bounds = renderer.getNodeBounds(0, currentStation - fourthLineStart);
            else
            if(currentStation >= thirdLineStart)
                bounds = renderer.getNodeBounds(0, currentStation - thirdLineStart);
            else
            if(currentStation >= secondLineStart)
                bounds = renderer.getNodeBounds(0, currentStation - secondLineStart);
            else
            if(currentStation >= firstLineStart)
                bounds = renderer.getNodeBounds(0, currentStation - firstLineStart);
            else
                bounds = renderer.getNodeBounds(0, currentStation);
            
            //cursor goes to the horizontal centre of the node's bottom edge
            renderer.setLayerPosition(4, bounds[0] + bounds[2]/2, bounds[1] + bounds[3]);
   
            break;

        case 6:
            //render bottom
            renderer.addSprite(0x480F, 0x4807, 1, 0, 0);    
            // Stage 6 runs after stage 7, because the state counts down.
            break;

        case 7:
            //render bottom
            renderer.addSprite(0x480E, 0x4806, 0, 0, 0);    
            break;
            
        // Runs first after stage 0: four layers drawn with the current line's pair at the origin,
        // which stage 5 later positions.
        case 8:
            //line layout
            for(int k = 0; k < 4; k++)
            {
                //draw line
                renderer.addLayer(lineDescriptors[currentLine], lineImages[currentLine], k, 
                                                        0, 
                                                        0);
            }
            break;
            
        default:
            return;
        }
        // Every stage from 8 to 1 ends here, so the next call runs the stage below it.
        state--;
    }
    //------------------------------------------------------------
    public void paint(Graphics g)
    {
    }    
    //------------------------------------------------------------
    public void hide()
    {
    }
    //------------------------------------------------------------
    public void drawStatus()
    {
        // Item order fixes the indexes used elsewhere: 0 is the title, 1 the line and station, 2
        // the time, 3 the trips, and 4 to 6 the three values; drawLabels rewrites items 1 to 3 by
        // index.
        menu = new ListMenu();
        menu.allocItems(7);
        
            bounds = renderer.getNodeBounds(statusBarLayer, 0);
            menu.addItemWithSize(strings.get(33), 
                                 bounds[0], 
                                 bounds[1], 
                                 bounds[2],
                                 bounds[3]);

            bounds = renderer.getNodeBounds(statusBarLayer, 1);
            int currentLine = 0;
            int currentStation = 0;
            switch(RouteScreen.currentLine)
            {
            case 0:
                currentLine = 1;
                currentStation = RouteScreen.currentStation + 1;
                break;
            case 2:
                currentLine = 2;
                currentStation = RouteScreen.currentStation + 1 - firstLineStart;
                break;
            case 3:
                currentLine = 3;
                currentStation = RouteScreen.currentStation + 1 - secondLineStart;
                break;
            case 4:
                currentLine = 4;
                currentStation = RouteScreen.currentStation + 1 - thirdLineStart;
                break;
            }
            menu.addItemWithSize(
            new String(new StringBuffer()
                .append(currentLine).append(" - ").append(currentStation)), 
            bounds[0], 
                      bounds[1], 
                      bounds[2], 
                      bounds[3]);

            bounds = renderer.getNodeBounds(statusBarLayer, 2);
            // The stored value is split by 60 into the parts before and after the colon, so 125
            // shows 2:05 and 120 shows 2:00; -1 shows --:--.
            int minutes = Camera.times[RouteScreen.currentStation];
            if(minutes == -1)
                menu.addItemWithSize("--:--", 
                    bounds[0], 
                              bounds[1], 
                              bounds[2], 
                              bounds[3]);
            else
            {
                int seconds = minutes % 60;
                minutes /= 60;
                String currentTime = new String(new StringBuffer()
                                        .append(minutes).append(":"));
                
                if(seconds == 0)   
                    menu.addItemWithSize(new String(new StringBuffer()
                        .append(currentTime).append("00")), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
                else
                    if(seconds < 10)   
                        menu.addItemWithSize(new String(new StringBuffer()
                        .append(currentTime).append("0").append(seconds)), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
                else
                    menu.addItemWithSize(new String(new StringBuffer()
                        .append(currentTime).append(seconds)), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
            }//not eq

            // Trips done at this station out of 3, placed at node 1 of the status bar's second
            // sub-layer.
            bounds = renderer.getNodeBounds(statusBarLayer + 2, 1);
            menu.addItemWithSize(new String(new StringBuffer()
                        .append(Camera.tripsDone[RouteScreen.currentStation]).append("/3")), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);

            // Node 1 of each of the three panel sub-layers holds one value; each item gets style 2
            // by the index it was just added at.
            bounds = renderer.getNodeBounds(bottomPanelLayer+1, 1);
            menu.addItemWithSize(new StringBuffer()
                        .append(Camera.valueA).toString(), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
            menu.setItemStyle(4, 2);
            
            bounds = renderer.getNodeBounds(bottomPanelLayer+2, 1);
            menu.addItemWithSize(new StringBuffer()
                        .append(Camera.valueB).toString(), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
            menu.setItemStyle(5, 2);
            
            bounds = renderer.getNodeBounds(bottomPanelLayer+3, 1);
            menu.addItemWithSize(new StringBuffer()
                        .append(Camera.valueC).toString(), 
                        bounds[0], 
                        bounds[1], 
                        bounds[2], 
                        bounds[3]);
            menu.setItemStyle(6, 2);

            setMenu(menu);
        
        
        // Needs all seven items in place, because it overwrites items 1 to 3 and changes the
        // status sub-layer frames.
        drawLabels();

        //unlock the next station if one is pending
        if(Camera.unlockPending)
        {
            // Relies on the node buffer that step() stage 4 filled.
            unlockNextStation();
        }
    }
    //------------------------------------------------------------
    public void restart()
    {
        // handleInput calls this after changing currentLine and currentStation; the flag is set
        // before the base restart runs.
        Game.routeDirty = true; 
        super.restart();
    }//restart()
    //------------------------------------------------------------
    private void unlockNextStation()
    {
        // Steps to the next index; past 28 the step is undone and only the pending flag is
        // cleared.
        unlockedStation = unlockedStation + 1;
        if(unlockedStation < 29)
        {
            // Searches the first getLayerCount() - 10 layers, skipping layers 4 and 5, so
            // nodeIndex follows the node order that stage 4 allocated.
            int[] nodesPerLayer = new int[renderer.getLayerCount() - 10];
            int nodeIndex = 0; 
            
            for(int k = 0; k < nodesPerLayer.length; k++) 
            {
                if(k == 4 || k == 5)//skip cursor layers
                    continue;
    
                nodesPerLayer[k] = renderer.getNodeCount(k); 
                int[] nodeData = renderer.getNodeData(k); 
    
                for(int j = 0; j < nodesPerLayer[k]; j++) 
                { 
                  for(int i = 0; i < 5; i++) 
                  { 
                    bounds[i] = nodeData[i + j*5]; 
                  } 
                
                    int lineOffset = lineOffset(k);
    
                    // A match means this node holds the cover of the station being unlocked.
                    if(bounds[4] + lineOffset == unlockedStation) 
                    {
                        // move layer 5 to the centre of the node
                        if(k <= 0 || (k > 4 && (k - 2)%4 <= 0))
                        {
                            renderer.setLayerPosition(5, 
                                bounds[0] + bounds[2]/2, 
                                bounds[1] + bounds[3]/2);
                        }
                        // remove the lock cover of this node
                        bounds[2] = 0; 
                        bounds[3] = 0; 
                        renderer.setNode(nodeIndex, bounds, 0); 
                    }
    
                    nodeIndex++; 
                }
            }
            
            // Reaching the first station of a later range changes the frame of the sprites added
            // after the line layer in stage 2, the ones that stage set to frame 4 while that
            // station was locked.
            if(unlockedStation == firstLineStart)
            {
                renderer.setLayerFrame(lineMapLayer + 1, 0);            
            }
            if(unlockedStation == secondLineStart)
            {
                renderer.setLayerFrame(lineMapLayer + 2, 2);            
            }
            if(unlockedStation == thirdLineStart)
            {
                renderer.setLayerFrame(lineMapLayer + 1, 0);            
            }
            
            // Camera.stationLocked changes only now, so the next constructor scan starts from this
            // station.
            Camera.stationLocked[unlockedStation] = false;
            Game.status.refresh();

            // Frame 0 holds off handleInput until layer 5's animation ends and the layer is put
            // back to frame 1.
            renderer.setLayerFrame(5, 0);
            
        }
        else
            unlockedStation = unlockedStation - 1;
        
        // Cleared on both paths, so update() starts calling handleInput again.
        Camera.unlockPending = false;
    }   
    //-------------------------------------------------------
    private int lineOffset(int k)
    {
        //offset added to the station number of a node on layer k
        //for the current line
        switch(currentLine)
        {
        case 0:
            if(k < 4)
                return 0;
            else
                return 19;
        case 1:
            
            
            if(k < 4)
                return firstLineStart;
            else
                return firstLineStart;
        case 2:
            if(k < 4)
                return firstLineStart;
            else
                if(k < 9)
                    return fourthLineStart;
                else
                    return firstLineStart;
        case 3:
            if(k < 4)
                return secondLineStart;
            else
                if(k < 9)
                    return thirdLineStart;
                else
                    return 0;
        case 4:
            if(k < 4)
                return thirdLineStart;
            else
                return secondLineStart;
        case 5:
            if(k < 4)
                return fourthLineStart;
            else
                return firstLineStart;
        }
        // Reached only when currentLine is outside 0 to 5.
        return -1;    
    }
    //----------------------------------------------
    private void drawLabels()
    {
        int currentLine = 0;
        int currentStation = 0;
        boolean isCity = false;
        switch(RouteScreen.currentLine)
        {
        case 0:
            currentLine = 1;
            if(RouteScreen.currentStation == firstLineCity)
                isCity = true;
            else 
                currentStation = 
                    (RouteScreen.currentStation < firstLineCity) 
                    ? RouteScreen.currentStation + 1 
                    : RouteScreen.currentStation;
            break;
        case 2:
            currentLine = 2;
            if(RouteScreen.currentStation == secondLineCity)
                isCity = true;
            else 
                currentStation = 
                    (RouteScreen.currentStation < secondLineCity) 
                    ? RouteScreen.currentStation + 1
                    : RouteScreen.currentStation;
                currentStation = currentStation - firstLineStart;
                break;
        case 3:
            currentLine = 3;
            if(RouteScreen.currentStation == thirdLineCity)
                isCity = true;
            else 
                currentStation = 
                    (RouteScreen.currentStation < thirdLineCity) 
                    ? RouteScreen.currentStation + 1 
                    : RouteScreen.currentStation;
                currentStation = currentStation - secondLineStart;
            break;
        case 4:
            currentLine = 4;
            if(RouteScreen.currentStation == 
                       fourthLineCity)
                isCity = true;
            else 
                currentStation = 
                    (RouteScreen.currentStation < 
                     fourthLineCity) 
                    ? RouteScreen.currentStation + 1 
                    : RouteScreen.currentStation;
            currentStation = currentStation - thirdLineStart;
            break;
        }
        // A city shows only the line number: the time and trips texts are blanked, and the status
        // sub-layers switch to frames 6 and 0.
        if(isCity)
        {
            renderer.setLayerFrame(statusBarLayer + 1, 6);
            renderer.setLayerFrame(statusBarLayer + 2, 0);
            menu.setItemText(1, new String(new StringBuffer()
                                        .append(currentLine)));
            menu.setItemText(2, "");
            menu.setItemText(3, "");
            return;
        }
        // An ordinary station puts back frames 4 and 5, which a city visit may have changed.
        renderer.setLayerFrame(statusBarLayer + 1, 4);
        renderer.setLayerFrame(statusBarLayer + 2, 5);
        menu.setItemText(1, 
            new String(new StringBuffer()
                            .append(currentLine).append(" - ").append(currentStation)));
        // Same formatting as in drawStatus: 75 shows 1:15 and -1 shows --:--.
        int minutes = Camera.times[RouteScreen.currentStation];
        if(minutes == -1)
            menu.setItemText(2, "--:--");
        else
        {
            int seconds = minutes % 60;
            minutes /= 60;
            String currentTime = new String(new StringBuffer()
                                    .append(minutes).append(":"));
            
            if(seconds == 0)   
                menu.setItemText(2, new String(new StringBuffer()
                    .append(currentTime).append("00")));
            else
                if(seconds < 10)   
                    menu.setItemText(2, 
                        new String(new StringBuffer()
                        .append(currentTime).append("0").append(seconds)));
                else
                    menu.setItemText(2, 
                        new String(new StringBuffer()
                        .append(currentTime).append(seconds)));
        
        }//not eq
        menu.setItemText(3, 
            new String(new StringBuffer()
                        .append(Camera.tripsDone[RouteScreen.currentStation]).append("/3")));
    }
    
    //------------------------------------------------------------
    // handleInput
    //------------------------------------------------------------
    private void handleInput()
    {
         // Keys are read only while layer 5 shows frame 1; otherwise the else branch waits for its
         // animation to end and then sets frame 1.
         if(renderer.getLayerFrame(5) == 1)
         {
               int dir = 0;
               boolean newDir = false;
               // Keys 14, 17, 15 and 16 map to table columns 0 to 3; when more than one is down,
               // the first in this order wins.
               if (input.isKeyPressed(14)) 
               {
                    newDir = true;
                    dir = 0;
               }
               else if(input.isKeyPressed(17))
               {
                    newDir = true;
                    dir = 1;
               }
               else if (input.isKeyPressed(15))
               {
                    newDir = true;
                    dir = 2;
               }
               else if(input.isKeyPressed(16))
               {
                    newDir = true;
                    dir = 3;
               }
     
               move:
               if(newDir)
               {
                       // A -1 entry leaves the map through command 1; -5 entries and locked
                       // targets do nothing.
                       if(neighbours[currentStation][dir] == -1)
                       {
                                input.sendCommand((short)1);
                       }
                    //если станция существует и не охвачена неизвестностью
                    else if(neighbours[currentStation][dir] >= 0 &&
                        !Camera.stationLocked[neighbours[currentStation][dir]])
                    {
                    switch(neighbours[currentStation][dir])
                    {
                    case -5:
                        break move;
                    case 10:
                        if(currentStation == 11)
                        {
                            currentLine = 0;
                            // Line and station are stored before restart(), so the restarted
                            // screen builds from the new values.
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                    case 11:
                        if(currentStation == 10)
                        {
                            currentLine = 2;
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                    case 18:
                        if(currentStation == 19)
                        {
                            currentLine = 2;
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                    case 19:
                        if(currentStation == 18)
                        {
                            currentLine = 3;
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                    case 24:
                        if(currentStation == 25)
                        {
                            currentLine = 3;
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                    case 25:
                        if(currentStation == 24)
                        {
                            currentLine = 4;
                            Camera.station = neighbours[currentStation][dir];
                            currentStation = Camera.station;
                            restart();
                            break move;
                        }
                        break;
                    }
                                //make a step
                                Camera.station = neighbours[currentStation][dir];
                                //update currentStation
                                currentStation = Camera.station;
                                //update cursor position    
                                if(currentStation >= fourthLineStart)
                                    bounds = renderer.getNodeBounds(0, 
                                    currentStation - fourthLineStart);
                                else
                                if(currentStation >= thirdLineStart)
                                    bounds = renderer.getNodeBounds(0, 
                                    currentStation - thirdLineStart);
                                else
                                if(currentStation >= secondLineStart)
                                    bounds = renderer.getNodeBounds(0, 
                                    currentStation - secondLineStart);
                                else
                                if(currentStation >= firstLineStart)
                                    bounds = renderer.getNodeBounds(0, 
                                    currentStation - firstLineStart);
                            else
                                bounds = renderer.getNodeBounds(0, currentStation);
                                //cursor goes to the horizontal centre 
                                //of the node's bottom edge
                                renderer.setLayerPosition(4, 
                                    bounds[0] + bounds[2]/2, 
                                    bounds[1] + bounds[3]);
                                    
                                // Updates menu items 1 to 3 for the new station, after the cursor
                                // layer 4 has moved to the bottom centre of its node.
                                drawLabels();
                    }
               }
               
                // Confirm is checked whether or not a move happened this call.
                if (input.isKeyPressed(18))
                {
                    //remember the selected station
                    Camera.station = currentStation;
                    input.sendCommand((short)11);
                    return;
                }
                
           }
           else
           {
                if(renderer.isAnimationDone(5))
                    renderer.setLayerFrame(5, 1);
           }
    }//handleInput
    
    //----------------------------------------
    //------------------------------------------------------------
    // update
    //------------------------------------------------------------
    public void update()
    {
        super.update();

        // No input is handled while paused or while an unlock is pending; unlockNextStation clears
        // that flag.
        if(!paused && !Camera.unlockPending)
            handleInput();
    }


}//RouteScreen
