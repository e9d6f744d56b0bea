package app.quiz.core.facts;

/**
 * One fact shown on the Facts screen.
 */
public class Fact {

    public String text;

    public Fact(String text) {
        this.text = text;
    }
}
