/* Stand-in for libGDX: TmxMapLoader: reads a TMX file's size and object groups, from the
 * resources or, given a resolver, from the file system. */
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TmxMapLoader {
    public static class Parameters {
        public boolean generateMipMaps;
        public com.badlogic.gdx.graphics.Texture.TextureFilter textureMinFilter, textureMagFilter;
    }

    private final boolean fromFiles;

    public TmxMapLoader() {
        fromFiles = false;
    }

    public TmxMapLoader(LocalFileHandleResolver resolver) {
        fromFiles = true;
    }

    public TiledMap load(String path, Parameters parameters) {
        // Parameters are never read here, so mipmaps and filters have no effect.
        try (InputStream in = fromFiles ? Files.newInputStream(Paths.get(path)) : TmxMapLoader.class.getResourceAsStream("/" + path)) {
            if (in == null) throw new RuntimeException("Couldn't load map " + path);
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            TiledMap map = new TiledMap();
            map.width = number(root, "width") * number(root, "tilewidth");
            map.height = number(root, "height") * number(root, "tileheight");
            NodeList objects = root.getElementsByTagName("object");
            for (int n = 0; n < objects.getLength(); n++) {
                Element element = (Element) objects.item(n);
                // Every object is a plain box here; libGDX also builds polygon, ellipse and point
                // objects.
                TiledMap.MapObject object = new TiledMap.MapObject();
                object.type = element.hasAttribute("type") ? element.getAttribute("type") : element.getAttribute("class");
                object.width = number(element, "width");
                object.height = number(element, "height");
                object.x = number(element, "x");
                object.y = map.height - number(element, "y") - object.height;
                NodeList properties = element.getElementsByTagName("property");
                for (int m = 0; m < properties.getLength(); m++) {
                    Element property = (Element) properties.item(m);
                    // Only the value attribute is read; libGDX falls back to the element's text.
                    object.properties.put(property.getAttribute("name"), property.getAttribute("value"));
                }
                map.objects.add(object);
            }
            return map;
        } catch (Exception e) {
            throw new RuntimeException("Couldn't load map " + path, e);
        }
    }

    private static float number(Element element, String attribute) {
        String value = element.getAttribute(attribute);
        return value.isEmpty() ? 0 : Float.parseFloat(value);
    }
}
