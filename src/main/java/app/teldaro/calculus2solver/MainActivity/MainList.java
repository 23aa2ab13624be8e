/*
 * Holds one home tile's title and position index; the adapter reads only the title.
 */
package app.teldaro.calculus2solver.MainActivity;

public class MainList {
    public int pic;
    public String Title;

    MainList(String Title, int pic) {
        this.Title = Title;
        this.pic = pic;
    }
    public String getTitle() {
        return Title;
    }
    public int getPic() {
        return pic;
    }
}
