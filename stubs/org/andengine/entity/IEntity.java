/* Stand-in for AndEngine's IEntity: the members that modifiers and particles set through it. */
package org.andengine.entity;

public interface IEntity {
	void setX(float pX);

	void setAlpha(float pAlpha);

	void setRotation(float pRotation);

	void setScale(float pScale);
}
