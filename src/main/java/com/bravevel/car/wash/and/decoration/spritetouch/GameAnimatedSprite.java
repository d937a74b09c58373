/*
 * Routes touches on an AndEngine animated sprite to a shared SpriteClickHandler, along with a
 * string naming the object, so one handler can tell sprites apart by name. The handler and name
 * are set after construction, and both should be in place before the sprite becomes a touch area,
 * since touch dispatch calls the handler with no null check. The deleted flag is only stored here
 * for callers.
 */
package com.bravevel.car.wash.and.decoration.spritetouch;

import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite {
	private SpriteClickHandler animatedSpriteclickHander;
	private String currentObject;
	private boolean isDeleted;
	
	public GameAnimatedSprite(float pX, float pY, float pWidth,
			float pHeight, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
		
	}
	
	public GameAnimatedSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo){
		super(pX, pY, pTextureRegion, vbo);
	}

	// Forwards down, up and move events to the click handler, tagged with this sprite's object name.
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Every event returns true, so it is consumed; events of any other kind, such as cancel,
		// are swallowed without reaching the handler.
		if (touchEvent.isActionDown()) {
			getClickHander().identifyClickButton(touchEvent,getCurrentObject());
		} else if (touchEvent.isActionUp()) {
			getClickHander().stopDesireFunction(getCurrentObject());
		} else if (touchEvent.isActionMove()) {
			getClickHander().moveParticularSprite(touchEvent, this,getCurrentObject() );
		}
		return true;
	}
	
	public void updateCurrentObject(String object){
		setCurrentObject(object);
	}
	
	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}
	
	
	/**
	 * Has the same effect as setClickHander, since both write the one handler field.
	 */
	public void setClickHandler(SpriteClickHandler clickHandler){
		this.setClickHander(clickHandler);
	}
	
	public SpriteClickHandler getClickHander() {
		return animatedSpriteclickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.animatedSpriteclickHander = clickHander;
	}
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

}
