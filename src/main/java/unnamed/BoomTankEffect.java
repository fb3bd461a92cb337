package unnamed;

import com.bf.midlet.TW_MIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Tank explosion effect
 * 
 */
public final class BoomTankEffect
{
	// 资源
	private String path="/pic/effect/";
    /**
     * While active, trigger is ignored, so an explosion already playing is not restarted.
     */
    private boolean	active = false;
    // 坐标
    private int	x, y;
    // 静态
    private static Image boomImage = null;// static
	private int frame=0;

	/**
	 * Constructor
	 */
	public BoomTankEffect()
	{
		// make the boom tank image sprite static so that all the tank boom
		// effects share the same image instance
		if (boomImage == null)
		{
			boomImage = Screen2.imageLoader.loadImage(path,"boom_tank_3.png");
		}
	}

	public final void trigger(int tankX, int tankY)
	{
        // 未播放时才触发：记录坐标并重置帧索引
        if(!active)
        {
        	active = true ;        	
        	this.x = tankX;
        	this.y = tankY;
        	frame=0;
			// play sound effect
			TW_MIDlet.playEffect(0);
        }        
	}

	public final void paint(Graphics g)
	{		
		try
		{
			// only while active
			if(!active) {return;}
			// Drawn in world coordinates shifted by the camera, one 48x48 frame per paint call.
			// The clip is reset afterwards for later drawing.
			TileMap.drawIfVisibleFrame(g, boomImage,x - GameScreen.map.getViewX(), y - GameScreen.map.getViewY(),
					BoomFrameTable.frames[frame],48,48);
			g.setClip(0, 0, Screen2.width, Screen2.height);
			// Advances one table entry per paint call and deactivates after the last one.
			frame++;
			if(frame>=BoomFrameTable.frames.length)//爆炸切换完毕
			{
				active=false;
				frame=0;
			}			
		}
		catch (Exception e)
		{
			Screen2.log("BoomTank.java paint() : " + e.getMessage());
		}
	}

	public final boolean isActive()
	{
		return active;
	}
	
}
