/*
 * Plain record of an app entry; ActionClickListener uses its title and url when opening the store
 * page.
 */
package app.montage;

public final class AppItem {
    public String title = "";
    public String url = "";
    public String description = "";

    public AppItem(String title, String url, String description) {
        this.title = title;
        this.url = url;
        this.description = description;
    }
}
