/* Stand-in for the TexturePacker extension's TexturePackLoader: reads a pack's XML (a <texture>
 * naming its image file, with one <textureregion> per region) and checks the image is there. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath)
			throws TexturePackParseException {
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					// The image is only opened and closed to check that it exists, whereas the
					// extension's loader decodes it into the texture; this atlas holds no pixels.
					pAssetManager.open(mAssetBasePath + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTextureAtlas(mTextureManager, attribute(parser, "width"), attribute(parser, "height"));
				} else if (parser.getName().equals("textureregion")) {
					// Only id, x, y, width and height are read, so region attributes such as
					// rotation and trim data, which the extension keeps, are dropped.
					library.put(attribute(parser, "id"), new TextureRegion(texture, attribute(parser, "x"),
							attribute(parser, "y"), attribute(parser, "width"), attribute(parser, "height")));
				}
			}
			return new TexturePack(texture, library);
		} catch (IOException | XmlPullParserException | RuntimeException e) {
			throw new TexturePackParseException(e);
		}
	}

	private static int attribute(XmlPullParser pParser, String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
