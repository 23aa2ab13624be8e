/*
 * Holds one upgrade description and an image number for the upgrade list.
 */
package app.teldaro.calculus2solver.Pro;

public class ProList {

    public String Desc;
    public int pic;

    ProList(String Desc, int pic) {
        this.Desc = Desc;
        this.pic = pic;
    }

    public String getTitle() {
        return Desc;
    }
    public int getPic() {
        return pic;
    }

}
