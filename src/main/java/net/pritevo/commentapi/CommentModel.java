package net.pritevo.commentapi;

/**
 * One stored comment as the server lists it: the comment (Question), its answer, its code and date.
 */
public class CommentModel {
    String question;
    String answer;
    int code;
    String date;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
