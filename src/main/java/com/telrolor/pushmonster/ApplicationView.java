/*
 * Runs a sliding-monster puzzle on a SurfaceView. The view draws whichever screen the static mode
 * flags select, and it turns touches into moves on a shared grid of Block cells, where index 0
 * marks a monster and 9 an empty cell. A swipe that starts on a monster picks one of four
 * directions. onTouchEvent sets that direction's flag, and markEmptyRuns records the free run in
 * mat. drawGame is called once per frame through gamePlay; it slides the monster, swaps cell
 * indices, and either passes the push to the next monster in line or drops the monster off the
 * board edge. gamePlay then tests the board for a cleared or stuck level, and next-level loads run
 * under the surface holder's lock while a reset waits for the next draw.
 */
package com.telrolor.pushmonster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class ApplicationView extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Screen size in pixels, set once in the constructor; most positions and sizes in the game are
	 * fractions of these.
	 */
	public static float  displayW = 0;
	public static float displayH = 0;	
	private Rect bigblockrect;							//boundry rectangle
		
	GameThread thread = new GameThread();					//Game thread
	LoadImage loadImage = new LoadImage();						// Loading Images
	LevelCleared levelCleared = new LevelCleared();		//Level clear page
	LevelFailed levelFailed = new LevelFailed();		// Level Failed page
	public static SurfaceHolder mSurfaceHolder;
	static int levelno = 1; // current playing level number
	static int row_count =10 ;
	static int col_count = 8;
		
	/**
	 * Touch coordinates kept as static ints for banners, the pause icon and result pages; the
	 * swipe code uses the float copies declared further down.
	 */
	static int downX = 0,downY = 0,upX = 0,upY = 0,count = 0;
	static int i=0,j=0,dX = 0,uX = 0,uY=0,dY = 0;
	
	static boolean isBackgroundTouch = false,isResetButton = false, isGoToNextLevel = false, isQuitPage = false, isSettingPage = false;
	static boolean isBackButtonPress = false, isMainPage = false, isResetAppLevel = false, isPlayingMode = false, isLevelPage = false,islevelCleared = false;
	static boolean isLevelFailed = false ,isNextBtnPressed = false,isArrowMovement = false,isMenuBtnPressed = false,isRetryBtnPressed = false,isOptionPage = false;
	static boolean isUpdate = true,isNextPageAnimation = false,isSplashRun = true,isRegenerate = false,isCircleAnimation = false;
	public static float x_cor = 0,y_cor = 0;
	public static float blockW,blockH;
	public static float speed; 

	static Context contxt;
	static Rect topBannerRect;
	static Rect bottomBannerRect;
	public static int row =10 ,col = 9;
	/**
	 * While false, onTouchEvent skips its own down and up handling, though the open page still
	 * gets the event; a slide clears it, and it is set again when the moving monster leaves the
	 * board.
	 */
	public static boolean isTouchEnable = true;
	/**
	 * Board shared by all code here: index 0 is a monster and 9 an empty cell. Most loops read
	 * cells without a null check, so every cell is expected to be filled before play.
	 */
	static Block[][] block = new Block[row][col]; 
	/**
	 * Marks from markEmptyRuns: 1 for the selected cell and its free runs, 222 for all other
	 * cells.
	 */
	private int mat[][] = new int[row][col] ; 
	QuitePage quitPage = new QuitePage();					// quit page
	SettingPage settingPage = new SettingPage();			
	Options options = new Options();
	Rotate rotate = new Rotate();
	BackButtonPress backButtonPress = new BackButtonPress();
	DrawString drawString = new DrawString();
	Animation anim = new Animation();
	Splash splash = new Splash();							
	Factor factor = new Factor();
	MainPage mainPage = new MainPage();
	AppLevelPage appLevelPage = new AppLevelPage();
	/**
	 * True when the next drawGame call must count the slide distance afresh. It is cleared while a
	 * slide is under way and set again whenever a new monster takes over the push or the move
	 * ends.
	 */
	boolean isFor = true;
	public ApplicationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		contxt = context;
		// Registers for surface callbacks so that surfaceCreated starts the game thread.
		getHolder().addCallback(this);
		setFocusable(true);
		
	DisplayMetrics metrics = context.getResources().getDisplayMetrics();		//getting the actual screen size
	
		displayW = metrics.widthPixels;
		displayH = metrics.heightPixels;
		isMainPage = true ;
		
		// Sizes scale with the screen. On a 1080 by 1920 display a cell is 146.25 by 168 pixels,
		// and a monster moves 24 pixels per frame on either axis.
		blockW = 0.13541667f *displayW;
		blockH = 0.0875f *displayH; 
		speed = 0.0125f *displayH;
		
		loadImage.loadBitmap(context);
		
		// gameMatrix is declared further down, but field initializers run before the constructor
		// body, so it already exists here.
		gameLevel();
		}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A fresh GameThread is built for each new surface, bound to this view and its holder;
		// surfaceDestroyed stops it and joins it.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}
	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		// Any exception while drawing is printed, and the frame stays as far as it was drawn.
		try{
		// Until the splash ends only the loading screen is drawn. After that the main page, level
		// page or game is drawn, and the overlay pages below are painted on top in this order,
		// each under its own flag, so more than one can show.
		if(!isSplashRun)
		{
			if(isMainPage)
			{
				mainPage.drawMainPage(c);
			}else if(isLevelPage)
			{
				appLevelPage.drawLevel(c);
			}
		else{if(isPlayingMode)
		{
			if(isResetAppLevel)			// reset button was pressed: reload the level
			{
				// The flag is cleared before reloading so each request resets once; the touch
				// handler only raises it, and the reload happens here between frames.
				isResetAppLevel = false;
				resetAppLevel();
				
			}
			gamePlay(c);					// Game actions at the time of playing
			
		}}if(isQuitPage)
		{
			quitPage.drawQuitPage(c);
		}
		if(isOptionPage)
		{
			options.drawOptionPage(c);
		}
		if(isNextPageAnimation)
		{
			anim.drawAnimation(c);
		}
		if(isSettingPage)
		{
			settingPage.drawSettingPage(c);
		}
	}else{			
			splash.drawLoading(c);
		}
		// Own ad banners are 67 percent of the width, centered, and 6.25 percent of the height. At
		// 1080 by 1920 the top one spans x 178 to 901 and y 0 to 120. The rectangles are kept so a
		// later touch can hit-test them.
		if(AppActivity.isownAds && Adstest.webtopImg !=null){
			
			topBannerRect = new Rect((int)((displayW - 0.67f*displayW)/2),0,(int)((displayW - 0.67f*displayW)/2+0.67f*displayW), (int)(0.0625f*displayH));
			c.drawBitmap(Adstest.webtopImg, new Rect(0, 0, Adstest.webtopImg .getWidth(), Adstest.webtopImg.getHeight()), topBannerRect, null);
		}if(AppActivity.isownAds && Adstest.webBottomImg !=null){
		
			bottomBannerRect = new Rect((int)((displayW - 0.67f*displayW)/2),(int)(displayH-(0.0625f*displayH)),(int)((displayW - 0.67f*displayW)/2+0.67f*displayW), (int)(displayH));
			c.drawBitmap(Adstest.webBottomImg, new Rect(0, 0, Adstest.webBottomImg .getWidth(), Adstest.webBottomImg.getHeight()), bottomBannerRect, null);
		}
		}catch(Exception e)
		{e.printStackTrace();}
	}
	
	/**
	 * Hit area of the pause icon drawn by gamePlay; it is rebuilt on every touch from the icon's
	 * size, and tapping it asks for a level reset.
	 */
	Rect retry ;
	boolean isDown,isUp,isRight,isLeft;
	float dnX,dnY;
	float up_x,up_y,down_x,down_y;
	float x_co,y_co;
	int select_i,select_j;
	/**
	 * Sine of 45 degrees; the swipe's vertical sine is compared with it to decide whether a
	 * diagonal swipe counts as horizontal or vertical.
	 */
	final float sin45 = 0.70711356f;
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		retry = new Rect((int)(0.97f *displayW -LoadImage.pause.getWidth()),(int)(0.1f*displayH),(int)(0.97f *displayW ),(int)(0.1f*displayH + LoadImage.pause.getHeight()));
		if(!isSplashRun)
			{
			// Only one open page gets the event, chosen in this order of priority; the board
			// handling below still runs afterwards whenever touch is enabled.
			if(isQuitPage)
			{
				quitPage.quitTouch(e);
			}else if(isSettingPage)
			{
				settingPage.settingTouch(e);
			}else if(isOptionPage)
			{
				options.optionTouch(e);
			}else if(isMainPage)
			{
				mainPage.mainPageTouch(e);
			}
			else if(isLevelPage)
			{
				appLevelPage.onTouchEvent(e);
			}else if(isBackButtonPress)
			{
				backButtonPress.BackTouch(e);
			}
			
			if(isTouchEnable)
			{
		switch(e.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			downX = (int)e.getX();			//begin x-coordinate of screen
			downY = (int)e.getY();
			dX  = (int)e.getX();
			dY = (int)e.getY();
			dnX = (int)e.getX();			//begin x-coordinate of screen
			dnY = (int)e.getY();			// begin y-coordinate of screen
			
			// Each touch-down restarts the press ring at its first frame.
			isCircleAnimation = true;		// enables circle animation at the time of touch
			delay = 0;	// delay in frames
			fcount = 0; // current frame of the circle animation
			
			if(topBannerRect != null && topBannerRect.contains(downX,downY))
			{
				Intent i = new Intent(Intent.ACTION_VIEW,
	                       Uri.parse(Adstest.topLink));
				contxt.startActivity(i);
			}else if(bottomBannerRect != null && bottomBannerRect.contains(downX,downY)){
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(Adstest.bottomLink));
				contxt.startActivity(i);
			}
			// isBackgroundTouch is set while a level result page is drawn, which freezes the
			// board.
			if(!isBackgroundTouch)
			{
				down_x = (int)e.getX();
				down_y = (int)e.getY();
				
				// Finds the monster under the finger. The selection and arrow hints follow that
				// cell, and its free runs are marked now so the arrows and the later slide
				// distance agree.
				for(int i = 0;i<row;i++)
				{
					for(int j = 0;j<col ; j++)
					{
						if(block[i][j]!= null && block[i][j].index == 0)
						{
							if(block[i][j].rect.contains((int)down_x,(int)down_y))
							{ 
								isArrowMovement = true;
								select_i = i;
								select_j = j;
								x_co = block[i][j].x_cor;
								y_co = block[i][j].y_cor;
								
								markEmptyRuns(i,j);
								
							}
						}
						}
					}
				// A tap on the pause icon only raises isResetAppLevel; onDraw does the reload.
				if(retry.contains(downX,downY))
				{
					isResetAppLevel = true;
					isTouchEnable = true;
					}
			}
			if(islevelCleared)
			{
				levelCleared.onTouchDown(downX,downY);
			}
			if(isLevelFailed)
			{
				levelFailed.onTouchDown(downX,downY);
			}
			break;
		case MotionEvent.ACTION_UP:
			upX = (int)e.getX();		// end x-coordinate of screen
			uX = (int)e.getX();   //end x-coordinate of screen
			upY = (int)e.getY();		// end y-coordinate of screen
			uY = (int)e.getY();   //end y-coordinate of screen
			// Looks up again the monster under the touch-down point and classifies the swipe from
			// it.
			if(!isBackgroundTouch)
			{
				up_x = (int)e.getX();
				up_y = (int)e.getY();
				for(int i = 0;i<row;i++)
				{
					for(int j = 0;j<col ; j++)
					{
						if(block[i][j]!= null && block[i][j].index == 0)
						{
							if(block[i][j].rect.contains((int)down_x,(int)down_y))
							{      float diag_slope = (float) ((up_y - down_y)/Math.sqrt((down_x - up_x)*(down_x - up_x)+(down_y-up_y)*(down_y - up_y)));
							// Each quadrant picks one of its two directions. Down-right and
							// down-left compare against +sin45, and up-left and up-right against
							// -sin45, so a swipe steeper than 45 degrees is taken as vertical.
							if(down_y<up_y && down_x<up_x)
							{
								
							if(sin45>diag_slope)
							{
								// A move starts only when the neighbour in that direction is not
								// another monster. isRegenerate is raised when no monster lies
								// anywhere ahead and it is not the only monster on the board.
								if(block[select_i][select_j].index != block[i][j+1].index)
								{
									// check for single empty cell
									if(totalCount(select_i,select_j,1) == 0 && !isOneMonsterLeft())
										isRegenerate = true;
									else 
										isRegenerate = false;
									
									isRight =true;
								}
							}
							else if(block[select_i][select_j].index != block[select_i+1][select_j].index)
								{
									// check for single empty cell
									if(totalCount(select_i,select_j,3) == 0 && !isOneMonsterLeft())
										isRegenerate = true;
									else 
										isRegenerate = false;
									
									isDown = true;
								}
							// Leaves this row's column loop once the swipe has been classified.
							break;
							}else if(down_y>up_y && down_x>up_x)
							{
								// An upward swipe steeper than 45 degrees has a slope below -0.707
								// and is taken as up; otherwise it is left.
								if(-sin45>diag_slope)
								{
									if(block[select_i][select_j].index != block[i-1][j].index)
									{
										// check for single empty cell
										if(totalCount(select_i,select_j,2) == 0 && !isOneMonsterLeft())
										  isRegenerate = true;
										else 
											isRegenerate = false;
										
										isUp = true;
									}
								}else 
								{
									if(block[select_i][select_j].index != block[i][j-1].index)
									{
										// check for single empty cell
										if(totalCount(select_i,select_j,0) == 0 && !isOneMonsterLeft())
											isRegenerate = true;
										else 
											isRegenerate = false;
										
										isLeft = true;
									}
								}
								break;
							}else if(down_y>up_y && down_x<up_x)
							{

								if(-sin45>diag_slope)
								{
										if(block[select_i][select_j].index != block[i-1][j].index)
										{
										
											// check for single empty cell
											if(totalCount(select_i,select_j,2) == 0 && !isOneMonsterLeft())
												isRegenerate = true;
											else 
												isRegenerate = false;
											
											isUp = true;
										}
								}else 
								{
									if(block[select_i][select_j].index != block[i][j+1].index)
									{
										// check for single empty cell
										if(totalCount(select_i,select_j,1) == 0 && !isOneMonsterLeft())
											isRegenerate = true;
										else 
											isRegenerate = false;
										
										isRight = true;	
										}
								}
								break;
							}else if(down_y<up_y && down_x>up_x)
							{
								if(sin45>diag_slope)
								{
										if(block[select_i][select_j].index != block[i][j-1].index)
										{
											// check for single empty cell
											if(totalCount(select_i,select_j,0) == 0 && !isOneMonsterLeft())
												isRegenerate = true;
											else 
												isRegenerate = false;
										
											isLeft =true;
										}
								}   else {
									
									if(block[select_i][select_j].index != block[select_i+1][select_j].index)
									{
										// check for single empty cell
										if(totalCount(select_i,select_j,3) == 0 && !isOneMonsterLeft())
											isRegenerate = true;
										else 
											isRegenerate = false;
									
										isDown = true;
									}
								}
								break;
						   }
							}							
						}
					}
				}
			}
		
			if(isLevelFailed)
			{
				levelFailed.onTouchUp(upX,upY);
			}
			if(islevelCleared)
			{
				levelCleared.onTouchUp(upX,upY);
				if(isGoToNextLevel)
				{
				
					// Cleared first so the level advances once per request.
					isGoToNextLevel = false;
					synchronized(mSurfaceHolder)	// the game thread draws the board under this lock
					{
						goToNextLevel();
					}
				}
				}
			
			break;
		}
	}
	}
	return true;
	}
	int r1 = -1, co = -1;
	
	private void clearMarks()
	{
		for(int i = 0;i<row;i++)
		{
			for(int j = 0;j<col;j++)
			{
				// 222 just means unmarked; the slide code tests only for 1.
				mat[i][j] = 222;
			}
		}
		
	}
	
	/**
	 * Marks in mat, with 1, the selected cell and the unbroken run of empty cells next to it in
	 * each of the four directions. Every other cell keeps 222 from clearMarks. Example: a monster in
	 * column 5, with columns 4 and 3 empty and a monster in column 2, marks columns 3 to 5.
	 */
	private void markEmptyRuns(int r,int c)
		{
		
		// Any exception during the scan is printed, and the marks made so far stay.
		try{
			
			clearMarks();
			mat[r][c] = 1;
			for(int i = r; i <row;i++ )
			{if(i+1<row){
				if(block[i+1][c].index == 9)
				{
					mat[i+1][c] = 1;
				}else {
					break;}
				
			}}
			for(int i = r; i>0;i-- )
			{if(i>0){
				if(block[i-1][c].index == 9)
				{
					mat[i-1][c] = 1;
				}else break;
			}}
			for(int j = c; j<col ;j++ )
			{if(j+1<col){
				if(block[r][j+1].index == 9)
				{
					mat[r][j+1] = 1;
				}else break;} 
			}
			for(int j = c; j> 0;j-- )
			{if(j>0){
				if(block[r][j-1].index == 9)
				{
					mat[r][j-1] = 1;
					
				}else return;  }
			}
	
		}catch(Exception e) {e.printStackTrace();}
	}
	int index = 0;
	/**
	 * Advances the active slide by one frame. On the first call it counts the slide distance; then
	 * it moves the selected monster by speed until it reaches the target cell, swaps the two
	 * indices and snaps both cells back to grid coordinates. If a monster stands just past the
	 * landing cell, that monster becomes the new selection and is pushed on later frames; if the
	 * landing cell is on the border, the monster is removed. Nothing happens when no direction
	 * flag is set.
	 */
	public void drawGame(Canvas c)		// for block movement
	{
		if(isLeft ) // if left
			{
				isArrowMovement = false;
				isTouchEnable = false;
		if(isFor)
		{
			count = 0;
			// Counts the marked cells on the left. markEmptyRuns marks only an unbroken run, so this
			// is the slide distance in cells. In the example above count is 2, so the monster
			// lands in column 3.
			for(int j = select_j - 1;j>= 0 ;j--)
			{
				if(mat[select_i][j] ==1)
				{
					count++;
				}
			}
		}
		isFor = false;
		// The move is drawn over several frames. At 1080 pixels wide, a two-cell slide is 292.5
		// pixels; at 24 pixels per frame x_cor passes the target on the 13th call, and the swap
		// happens on the 14th.
		if(block[select_i][select_j].x_cor>block[select_i][select_j-count].x_cor)
		{
				block[select_i][select_j].x_cor =  block[select_i][select_j].x_cor - speed;
		}else{
				int temp = block[select_i][select_j].index;
		
					block[select_i][select_j].index =  block[select_i][select_j- count].index;
					block[select_i][select_j-count].index = temp;
					
					// Column j sits at x = (j - 1) * blockW, so column 0 lies one cell left of the
					// screen and serves as the exit edge. The cell moved from is put back at its
					// own column position, now as an empty cell.
					block[select_i][select_j-count].x_cor=  (( select_j - count)*blockW -blockW);
					block[select_i][select_j].x_cor =  block[select_i][select_j-count].x_cor + count * blockW;
					
					
					// A monster just past the landing cell takes over the push: it becomes the
					// selection, its own free run is marked, and isFor makes the next frame count
					// its distance. For example, a monster landing in column 3 beside one in
					// column 2 makes column 2 the new selection. Only monsters at column 1 or
					// beyond are taken over.
					if((select_j - count) - 1 >0 )
			{
				if(block[select_i ][select_j - count - 1].index == 0)  // check for blank cell index
				{
					
					select_j = select_j - count - 1;
					count = 0;// flag
					isFor = true;
					markEmptyRuns(select_i,select_j);
				}
			}	
				  // Landing on column 0 means the monster has left the board, so the cell is
				  // emptied and touch is enabled again.
				  if((select_j - count) == 0)
				   {
				   block[select_i][select_j - count].index = 9;
				   
				   count = 0;
				   isLeft = false; // cheak for blank cell and make isLeft false
				   isFor = true;
				   isTouchEnable = true;
				   
				   // A monster pushed into nothing, while others remain, is put back in the
				   // selected cell instead of leaving the board.
				   if(isRegenerate)
				   { 
					   block[select_i][select_j].index = 0;
					   block[select_i][select_j].x_cor = (select_j * blockW -blockW);
					   block[select_i][select_j].y_cor =  (select_i * blockH + (displayH -(row * blockH))/2);
					   isRegenerate =false;
					   }
				   }
		}
			
	}else if(isRight)  // if right
	{
		isArrowMovement = false;
		isTouchEnable = false;
		if(isFor)
		{
			count = 0;
			for(int j = select_j + 1;j< col ;j++)
			{
				if(mat[select_i][j] == 1)
				{
					count++;
				}
			}
		}
		isFor = false;
		if(block[select_i][select_j].x_cor < block[select_i][select_j+count].x_cor)
		{
				block[select_i][select_j].x_cor =  block[select_i][select_j ].x_cor + speed;
		}else{
			
			int temp = block[select_i][select_j].index;
			block[select_i][select_j].index =  block[select_i][ select_j + count].index;
			block[select_i][select_j+count].index = temp;
			block[select_i][select_j+count].x_cor=  (( select_j+ count)*blockW - blockW);
				block[select_i][select_j].x_cor =  block[select_i][select_j+count].x_cor - count *blockW;
					
					
					// The push passes on only to a monster at column 7 or less, inside the right
					// border.
					if((select_j + count) + 1 < col - 1 )		// cheak for blank cell index
			{
				if(block[select_i ][select_j + count + 1].index == 0)  // check for blank cell index
				{
						
					select_j = select_j + count +1;
					count = 0;// flag
					isFor = true;
					markEmptyRuns(select_i,select_j);
				}
			}
				  if((select_j + count) == col - 1)  
				   {
				   block[select_i][select_j+count].index = 9;
				   
				   count = 0;
				   isRight = false;
				   isFor =true;
				   isTouchEnable = true;
				   if(isRegenerate)
				   { 
					   block[select_i][select_j].index = 0;
					   block[select_i][select_j].x_cor = (select_j * blockW -blockW);
					   block[select_i][select_j].y_cor =  (select_i * blockH + (displayH -(row * blockH))/2);
					   isRegenerate = false;
					   }
				   }
		}
	}else if(isDown)		// if down
	{
		isArrowMovement = false;
		isTouchEnable = false;
		if(isFor)
		{
			count = 0;
			for(int i = select_i + 1;i< row ;i++)
			{
				if(mat[i][select_j] == 1)
				{
					count++;
				}
			}
		}
		isFor = false;
		if(block[select_i][select_j].y_cor < block[select_i +count][select_j].y_cor)
		{
				block[select_i][select_j].y_cor =  block[select_i ][select_j].y_cor + speed;
		}else{
			
			int temp = block[select_i][select_j].index;
			block[select_i][select_j].index =  block[select_i + count][select_j].index;
			block[select_i +count][select_j].index = temp;
			// Row i sits at i * blockH plus half the height the grid leaves free. Ten rows of 8.75
			// percent leave 12.5 percent, so row 0 starts at 120 pixels on a 1920 screen; unlike
			// the border columns, both exit rows are on screen.
			block[select_i + count][select_j].y_cor =  ((select_i + count)*blockH + (displayH -(row * blockH))/2);
				block[select_i][select_j].y_cor =  block[select_i +count][select_j].y_cor - count *blockH;
					
					
					// The push passes on only to a monster at row 8 or less.
					if((select_i + count) + 1 < row - 1 )
			{
				if(block[select_i + count + 1][select_j].index == 0) 
				{
					select_i = select_i + count + 1;
					count = 0;// flag
					isFor = true;
					markEmptyRuns(select_i,select_j);
				}
			}
				  if((select_i + count) == row - 1)  
				   {
				   block[select_i + count][select_j].index = 9;
				   count = 0;
				   isTouchEnable = true;
				   isDown= false;
				   isFor = true;
				   if(isRegenerate)
				   { 
					   block[select_i][select_j].index = 0;
					   block[select_i][select_j].x_cor = (select_j * blockW -blockW);
					   block[select_i][select_j].y_cor =  (select_i * blockH + (displayH -(row * blockH))/2);
					   isRegenerate = false;
					   }
				   }
		}
	}else if(isUp) // if up
	{
		isArrowMovement = false;
		isTouchEnable = false;
		if(isFor)
		{
			count = 0;
			for(int i = select_i - 1;i >=0 ;i--)
			{
				if(mat[i][select_j] == 1)
				{
					count++;
				}
			}
		}
		isFor = false;
		if(block[select_i][select_j].y_cor > block[select_i - count][select_j].y_cor)
		{
				block[select_i][select_j].y_cor =  block[select_i ][select_j].y_cor - speed;
		}else{
			int temp = block[select_i][select_j].index;
			block[select_i][select_j].index =  block[select_i - count][select_j].index;
			block[select_i -count][select_j].index = temp;
			block[select_i-count][select_j].y_cor =  ((select_i - count)*blockH + (displayH -(row * blockH))/2);
			block[select_i][select_j].y_cor =  block[select_i - count][select_j].y_cor +count * blockH;
					
					
					// The push passes on only to a monster at row 1 or more; landing on row 0
					// removes the monster.
					if((select_i - count) - 1 > 0 )   // for checking the next element
					{
						if(block[select_i - count - 1][select_j].index == 0)  // check for empty space
						{
							select_i = select_i - count -1;
							count = 0;
							isFor = true;
							markEmptyRuns(select_i,select_j);
						}
					}
				  if((select_i - count) == 0)  
				   {
				   block[select_i - count][select_j].index = 9;
				   
				   count = 0;
				   isUp = false;
				   isFor = true;		// flag for refresh after stop movement
				   isTouchEnable = true;
				   
				   if(isRegenerate)
				   { 
					   block[select_i][select_j].index = 0;
					   block[select_i][select_j].x_cor = (select_j * blockW -blockW);
					   block[select_i][select_j].y_cor =  (select_i * blockH + (displayH -(row * blockH))/2);
					   isRegenerate = false;
					   }
					
					}
			}
		}
	}

	/**
	 * delayCounter and framecount make up gamePlay's own slow counter; delay and fcount drive the
	 * press ring. totalframe is the number of frames across the monster sheet, and total_frame the
	 * number across the ring sheet.
	 */
	int framecount = 0,totalframe = 6,delay = 0,fcount = 0, total_frame = 3;
	int delayCounter = 0;
	/**
	 * Draws one game frame and applies the per-frame rules in this order: board, arrow hints,
	 * press ring, the active slide, then the stuck, cleared and last-monster checks, then result
	 * pages, text, the pause icon and the back-button overlay.
	 */
	public void gamePlay(Canvas c)
	{
		c.drawBitmap(LoadImage.gamebg, 0, 0, null);			// Draw game play background
		
		for(int i = 0;i<row;i++)
		{
			for(int j = 0;j<col; j++)
				{
					
					if(block[i][j] != null && block[i][j].index!=9)
					{
						block[i][j].frameCounter(c);		// Stride frame change frequency
						
						// Each monster comes from a horizontal strip of six frames. With a 600
						// pixel wide sheet and a block framecount of 2, the source is x 200 to
						// 300, drawn at the cell's x_cor and y_cor at frame size.
						c.drawBitmap(LoadImage.monster[0], new Rect(block[i][j].framecount*(LoadImage.monster[0].getWidth()/totalframe),0,((block[i][j].framecount*(LoadImage.monster[0].getWidth()/totalframe))+LoadImage.monster[0].getWidth()/totalframe),LoadImage.monster[0].getHeight()), new Rect((int)block[i][j].x_cor,(int) block[i][j].y_cor,(int)(block[i][j].x_cor + (LoadImage.monster[0].getWidth()/totalframe)), (int)(block[i][j].y_cor + LoadImage.monster[0].getHeight())), null);
	
						}
				}
				}
		if(isArrowMovement)
			{
			drawArrowMovement(c,select_i,select_j,x_co,y_co);
			}
			
			delayCounter++;
			
			 // framecount steps once every 50 calls and wraps at 2, so it alternates between 0 and
			 // 1.
			 if(delayCounter % 50 == 0)		// Stride images repeatate frequency
			{
					framecount++;
			}
		 	if(framecount == 2)
				{
				 framecount =0;
				 }
		if(isCircleAnimation)
			circleAnimation(c);
		
					drawGame(c);
		
		// A level fails when two or more monsters remain, nothing is moving, no page is open, and
		// no row or column holds two monsters with empty cells between them. Only such a pair
		// allows a push, because a lone slide into nothing is put back through isRegenerate.
		if(checkTotalCount()>1 && !isLeft && !isRight && !isUp && !isDown && !isBackButtonPress && !islevelCleared && !isLevelFailed)			// Check Level Failure after stuck condition
		{
			if(checkRowNextElement()&& checkColNextElement()) 
				isLevelFailed = true;
		    }
		
		if(checkTotalCount() == 0 && !isBackButtonPress && !islevelCleared && !isLevelFailed) // Level cleared condition
        {
		islevelCleared = true;
				}
		
     // The last monster walks right by speed each frame and is emptied once it passes the screen
     // width; the cleared check then fires on a later frame.
     if(checkTotalCount() == 1)			// if only one monster is left then 
	       {
		for(int i = 0;i<row;i++)
	   	{
   		for(int j = 0;j<col; j++) 
   		{							//  it runs off in right direction 
	
	           if(block[i][j].index == 0)
	           	{
		              block[i][j].x_cor = block[i][j].x_cor + speed;
		              if(block[i][j].x_cor > displayW)
		            	  block[i][j].index = 9;
		}}}
}
		 		 // Result pages set isBackgroundTouch, so board touches are ignored until a reset.
		 		 if(isLevelFailed){isBackgroundTouch = true;levelFailed.drawLevelFailed(c);}				// Level Failed Page draw
		else if(islevelCleared) { isBackgroundTouch = true;levelCleared.drawLevelComplete(c);}			//islevelCleared Page draw
	
		drawString.drawString(c);		// draw on-screen text
		// Drawn where onTouchEvent's retry rectangle lies, so this icon is the reset button.
		c.drawBitmap(LoadImage.pause, 0.97f*displayW-LoadImage.pause.getWidth(),0.1f*displayH, AppActivity.bitmapPaint);
		if(isBackButtonPress)			// if isBACK true then back buton press page draw
		{
			// While the back-button overlay is drawn, board touches stay off.
			isTouchEnable = false;
			backButtonPress.drawingButton(c);
		}
		
	}
	/**
	 * Plays the three-frame press ring centered on the last touch-down point, one frame every five
	 * calls, so it lasts 15 calls and then turns itself off.
	 */
	void circleAnimation(Canvas c)			//Press animation
	{
		c.drawBitmap(LoadImage.round, new Rect(fcount*(LoadImage.round.getWidth()/total_frame),0,((fcount*(LoadImage.round.getWidth()/total_frame))+LoadImage.round.getWidth()/total_frame),LoadImage.round.getHeight()), new Rect((int)(dnX-LoadImage.round.getWidth()/total_frame/2), (int)(dnY-LoadImage.round.getHeight()/2), (int)((dnX-LoadImage.round.getWidth()/total_frame/2)+LoadImage.round.getWidth()/total_frame), (int)((dnY-LoadImage.round.getHeight()/2)+ LoadImage.round.getHeight())), null);
		delay++;
		
		if(delay % 5 == 0)
		{
				fcount++;
		}
		if(fcount == total_frame)
			{
			fcount =0;
			isCircleAnimation = false;
		}
		}
	
	
	 int arrowOffset = 0; // moving arrow offset
	
	/**
	 * Draws an arrow toward each empty neighbour of the selected monster. The co > 1 and co < col
	 * - 2 tests leave out neighbours in the border columns, while rows 0 and row - 1 can get
	 * arrows. arrowOffset grows by one pixel per call up to 5 percent of the height and then
	 * restarts, so the arrows drift outward; on a 1920 pixel screen one cycle is 97 calls.
	 */
	void drawArrowMovement(Canvas c,int r,int co,float xCor,float yCor)
	{
			if( co > 1)			//draw left arrow at the time of touch
		{
			if(block[r][co-1].index == 9)
			leftArrow(c, xCor, yCor);
		}
			
		if(co<col-2 )				//draw right arrow at the time of touch
		{
			if(block[r][co+1].index == 9)
			rightArrow(c, xCor, yCor);
		}if(r>0)					//draw top arrow at the time of touch
		{
			if(block[r - 1][co].index == 9)
				topArrow(c, xCor, yCor);
		} if(r<row-1)				//draw bottom arrow at the time of touch
		{
			if(block[r+1][co].index == 9)
			bottomArrow(c, xCor, yCor);
		}
	if(arrowOffset < 0.05 * displayH)
		arrowOffset ++;
	else
		arrowOffset = 0;
	}
	/**
	 * The left arrow sits 0.6 of a cell left of the monster and moves further left with
	 * arrowOffset; the other three pass the same bitmap through rotate with 180, 90 or 270 and
	 * drift right, up and down.
	 */
	void leftArrow(Canvas c,float xCor,float yCor)			//draw left arrow
	{
			c.drawBitmap(LoadImage.arrow, xCor - 0.6f * blockW -arrowOffset ,yCor ,null);
		}
	
	void rightArrow(Canvas c,float xCor,float yCor)
	{
			c.drawBitmap(rotate.getRotatedImage(LoadImage.arrow, 180),  0.8f * blockW + xCor+arrowOffset, yCor,null);
		}
	
	void topArrow(Canvas c,float xCor,float yCor)
	{
			c.drawBitmap(rotate.getRotatedImage(LoadImage.arrow, 90), xCor , (yCor - blockH * 0.6f)- arrowOffset,null);
		}
	void bottomArrow(Canvas c,float xCor,float yCor)
		{
			c.drawBitmap(rotate.getRotatedImage(LoadImage.arrow, 270),  ( xCor ), 0.83f*blockH + (yCor +arrowOffset),null);
		}
	
	/**
	 * Returns false as soon as some row has a monster, at least one empty cell to its right, and
	 * then another monster; true means no row allows a push. Monsters in columns 2 and 5 with
	 * columns 3 and 4 empty give false, and monsters only in columns 2 and 3 give true. Scanning
	 * rightward is enough, since any such pair is found from its left member.
	 */
	boolean checkRowNextElement()			//checks at the time of movement for level failed
	{
		int countSpace = 0;
		boolean islevelF = true,isMonsterAhead = false;
		for(int i = 0;i<row;i++)
		{
			for(int j = 0;j<col; j++)
				{
					isMonsterAhead = false;
					countSpace = 0;
					if(block[i][j].index == 0)
					{
						for(int k = j+1;k<col; k++)
						{
							if(block[i][k].index != 9 )
							{
								isMonsterAhead = true;
								break;
							}
							else
							{
								countSpace++;
							}
						}
					}if(countSpace >= 1 && isMonsterAhead)
					{
						islevelF = false;
						break;
					}				
				}
			if(islevelF==false)
				break;;
				}	return islevelF;
		}
	
		/**
		 * Same test as checkRowNextElement, scanning down each column.
		 */
		boolean checkColNextElement()
		{
			int countSpace = 0;
			boolean islevelF = true, isMonsterAhead = false;;
			for(int j = 0;j<col; j++)
			{
				for(int i = 0;i<row; i++)
					{
					
							isMonsterAhead = false;
							countSpace = 0;
						if(block[i][j].index == 0)
						{
							for(int k = i+1;k<row; k++)
							{
								if(block[k][j].index != 9 )
								{
									isMonsterAhead = true;
									break;
								}
								else
								{
									countSpace++;
								}
							}
						} 
					
						if(countSpace >= 1 && isMonsterAhead)
						{
							islevelF = false;
							break;
						}	
						
				}
				if(islevelF==false)
					break;
				}
		return islevelF;
		}
		boolean checkNextElement()
		{
			int countSpace = 0;
			boolean islevelF = true,isMonsterAhead = false;;
			for(int i = 0;i<col; i++)
			{
				for(int j = 0;j<row; j++)
				{
					isMonsterAhead = false;
					countSpace = 0;
					if(block[j][i].index == 0)
					{						
						
						for(int k = j+1;k<row; k++)
						{
						if(block[k][j].index != 9 )
						{
							isMonsterAhead = true;
							break;
						}
						else
						{
							countSpace++;
						}
					}
				if(countSpace>=1 && isMonsterAhead)
					break;
					}if(countSpace >= 1 && isMonsterAhead)
					{
						islevelF = false;
						break;
					}				
				}
			if(islevelF==false)
				break;;
				}	
		return islevelF;
		
			}
	
	int checkTotalCount()		// returns the number of blocks with index 0
	{
		int monsterCount = 0;
		for(int i = 0;i<row;i++)
		{
			for(int j = 0;j<col;j++)
			{
				if(block[i][j].index ==0)
				{
					monsterCount++;
				}
			}
		}
		return monsterCount;
	}
	
	/**
	 * True only when exactly one monster remains; the swipe code uses it so that the last monster
	 * may leave instead of being put back.
	 */
	boolean isOneMonsterLeft()
	{
		int monsterCount = 0;
		
		
		for(int i = 0;i<row;i++)
		{
			for(int j = 0;j<col;j++)
			{
				if(block[i][j].index ==0)
				{
					monsterCount++;
				}
			}
		}if(monsterCount != 1)
			return false;
		else return true;
	}
	/**
	 * Counts the monsters ahead of a cell. dir is 0 for left, 1 for right, 2 for up and 3 for
	 * down, the same codes the swipe handler passes. The upward count stops at row 1. A result of
	 * 0 means the push would send the monster out with nothing to hit.
	 */
	private int totalCount(int i1,int j1,int dir)
	{
		int count = 0;
		if(dir == 0)		// if left 
		{
			for(int j = j1- 1;j>=0 ;j--)
			{	 
				if( block[i1][j].index ==0)
				{
					count++;
				}
			}
			
		}else if(dir == 1)		// if right
		{
			for(int j = j1 + 1;j< col ;j++)
			{	
				if(block[i1][j].index == 0)
				{
					count++;
				}
			}
		}else if(dir == 2)			// if top
		{
			for(int i = i1 - 1;i >0 ;i--)
			{	
				if(block[i][j1].index == 0)
				{
					count++;
				}
			}			
		}else if(dir ==3)			// if down
		{
			for(int i = i1+ 1;i< row ;i++)
			{
				if(block[i][j1].index == 0)
				{
					count++;
				}
			}
		}			
		
		return count;
	}
	
	/**
	 * Returns 1 if any column holds two or more monsters, else 0; the break only ends that
	 * column's scan.
	 */
	int checkForCol()
	{
		int flag = 0;
		for(int i = 0;i<col;i++)
		{
			int count = 0;
			for(int j = 0;j<row;j++)
			{
				if(block[j][i].index == 0)
				{
					count++;
					if(count == 2)
					{
					 flag = 1;
					 break;
					}
				}
			}
		}
		return flag;
	}
	/**
	 * Returns 1 if any row holds two or more monsters, else 0.
	 */
	int checkForRow()
	{
		int flag = 0;
		for(int i = 0;i<row;i++)
		{
			int count = 0;
			for(int j = 0;j<col;j++)
			{
				if(block[i][j].index == 0)
				{
					count++;
					if(count == 2)
					{
					 flag = 1;
					 break;
					}
				}
			}
		}
		return flag;
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and waits for the thread to end, retrying the join after an interrupt, so
		// it has finished before this callback returns.
		boolean retry = true;
		thread.setRunning(false);
		while(retry)
		{
			try{
				thread.join();
				retry = false;
			}catch(InterruptedException e){}
		}
	}

	public void gameLevel()		// show game level
	{
		// Levels run from 1 to 75; reaching 76 wraps to 1 before the layout is loaded.
		if(levelno == 76)			
		{
			levelno = 1;
		}
		gameMatrix.getLevel(levelno);
	}
	GameMatrix gameMatrix = new GameMatrix();
	/**
	 * Advances levelno and raises AppActivity.appLevel by one when the new level is past it. At
	 * level 5 with appLevel 5, both become 6.
	 */
	public void goToNextLevel()		// next level button pressed
	{
		levelno++;
		if(levelno > AppActivity.appLevel)
		{
			AppActivity.appLevel++;
		}
		gameLevel();
			}
	/**
	 * Reloads the current level and resets every move, page and touch flag, so a reset during a
	 * slide leaves no half-done move; AppLevelPage.flag also goes back to 0.
	 */
	private void resetAppLevel()
	{
		gameLevel();
		isBackButtonPress = false;
		isLeft = false;
		isRight = false;
		isUp = false;
		isDown = false;
		isRegenerate = false;
		isFor = true;
		count= 0;
		islevelCleared = false;
		isLevelFailed = false;
		isUpdate = true;
		isTouchEnable = true;
		isBackgroundTouch = false;
		AppLevelPage.flag = 0;
		isArrowMovement = false;
		
	}
	public void clear()
	{
		// Under the holder's lock, turns play off and returns to the main page with the splash
		// running again.
		synchronized(mSurfaceHolder)
		{
			isPlayingMode= false;
			isMainPage = true ;
			isSplashRun = true;
			return ;
		}
	}
}
