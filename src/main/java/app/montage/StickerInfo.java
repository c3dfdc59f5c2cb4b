/*
 * Mutable record of a sticker's title, subtitle, uri string and layer number; the constructor
 * overwrites each field default.
 */
package app.montage;

public final class StickerInfo {
    public String title = "";
    public String subtitle = "";
    public String uri = "";
    public int layer = 1;

    public StickerInfo(String title, String subtitle, String uri, int layer) {
        this.title = title;
        this.subtitle = subtitle;
        this.uri = uri;
        this.layer = layer;
    }
}
