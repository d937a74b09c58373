/*
 * Plain-sprite counterpart of GameAnimatedSprite: touches go to a SpriteClickHandler with the
 * sprite's object name, and on moves the sprite itself is passed so the handler can reposition it.
 * The name and handler are assigned after construction, and the handler must be set before touch
 * dispatch reaches the sprite, because onAreaTouched calls it without a null check. fruitType and
 * the deleted flag are stored for callers and play no part in touch routing.
 */
package com.bravevel.car.wash.and.decoration.spritetouch;

import com.bravevel.car.wash.and.decoration.Game;
import com.bravevel.car.wash.and.decoration.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite {

	
	private SpriteClickHandler clickHander;
	/**
	 * Read from the static game getter once per sprite, at construction.
	 */
	Game activity = Game.getGameInstance();
	private String currentObject;
	private String fruitType;
	private boolean isDeleted;

	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pSpriteVertexBufferObject);
	}

	public GameSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion,
			final VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
	}

	// Forwards down, up and move events to the click handler, tagged with this sprite's object name.
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			getClickHander().identifyClickButton(touchEvent, getCurrentObject());
		} else if (touchEvent.isActionUp()) {
			getClickHander().stopDesireFunction(getCurrentObject());
		} else if (touchEvent.isActionMove()) {
			getClickHander().moveParticularSprite(touchEvent, this,getCurrentObject() );
		}
		// Returning true consumes every event, including kinds other than down, up and move, which
		// are dropped without being forwarded.
		return true;
	}

	public void updateCurrentObject(String object) {
		setCurrentObject(object);
	}

	public String getCurrentObject() {
		return currentObject;
	}

	private void setCurrentObject(String currentObject) {
		this.currentObject = currentObject;
	}

	public void setClickHandler(SpriteClickHandler clickHandler) {
		this.setClickHander(clickHandler);
	}

	public SpriteClickHandler getClickHander() {
		return clickHander;
	}

	public void setClickHander(SpriteClickHandler clickHander) {
		this.clickHander = clickHander;
	}


	
	public void setFruitType(String fruitType) {
		this.fruitType = fruitType;
	}

	public String getFruitType() {
		return fruitType;
	}
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	
	

}
