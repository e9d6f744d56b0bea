/*
 * Holds one question's text, its four option texts and its answer string as public fields, each
 * set once by the constructor.
 */
package app.quiz;

public class QuizQuestion {

    public String optionA;

    public String answer;

    public String optionB;

    public String optionC;

    public String optionD;

    public String questionText;

    /**
     * The parameter order puts the answer second, between optionA and optionB, and callers pass
     * values in exactly that order.
     */
    public QuizQuestion(String optionA, String answer, String optionB, String optionC, String optionD, String questionText) {

        this.optionA = optionA;

        this.answer = answer;

        this.optionB = optionB;

        this.optionC = optionC;

        this.optionD = optionD;

        this.questionText = questionText;

    }

}
