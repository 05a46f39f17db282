/*
 * Holds a title, a string value and an integer count. The title is fixed after construction, while
 * value and count have setters, and the no-argument constructor leaves both strings empty and the
 * count zero.
 */
package unnamed;

public final class Contact2 {

    private String title = "";
    private String value = "";
    private int count = 0;

    public Contact2() {
    }

    public Contact2(String title, String value, int count) {
        this.title = title;
        this.value = value;
        this.count = count;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

}
