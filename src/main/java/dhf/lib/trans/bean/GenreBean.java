/*
 * Holds a genre as a name string and a value string, set through the two-argument constructor or
 * the setters.
 */
package dhf.lib.trans.bean;

public class GenreBean {
    private String GenreName;
    private String GenreValue;

    public GenreBean() {
    }

    public GenreBean(String genreName, String genreValue) {
        GenreName = genreName;
        GenreValue = genreValue;
    }

    public String getGenreName() {
        return GenreName;
    }

    public void setGenreName(String genreName) {
        GenreName = genreName;
    }

    public String getGenreValue() {
        return GenreValue;
    }

    public void setGenreValue(String genreValue) {
        GenreValue = genreValue;
    }
}
