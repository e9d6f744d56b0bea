package app.quiz;

/**
 * One quiz category row, built from a QuizList child's Image and Title.
 */
public class CategoryItem {

    public String imageUrl;

    public String title;

    public CategoryItem(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
