/*
 * Holds one question's data and builds the option labels shown for it. getOptionList computes the
 * labels on its first call and keeps them in mOpts, so the result reflects the fields as they were
 * at that moment. Judge questions get the OPTIONS_SF pair. Other types take the keys of the first
 * object in the options JSON array, or letters from OPTIONS_XZ counted by optionNum when that
 * object is absent or empty. myAnswer is the only field with a setter.
 */
package cn.com.velveno.taskcenter.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionVo {

    /**
     * Type codes compared against questionTypeId in getOptionList.
     */
    public static final int           QYPE_SINGLE   = 1;
    public static final int           QYPE_MULTIPLE = 2;
    public static final int           QYPE_JUDGE    = 3;

    /**
     * Letter labels in order; getOptionList takes a prefix of optionNum, or optionNum - 2, of
     * them.
     */
    public static final String[]      OPTIONS_XZ    = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q"};
    public static final String[]      OPTIONS_SF    = new String[]{"√", "×"};

    private String  questionId;
    private int     questionTypeId;
    private String  questionTypeName;
    private int     difficultId;
    private String  difficultName;
    private String  stem;
    private int     optionNum;
    private String  answer;
    private String  explanation;
    /**
     * Raw JSON text; only the first array element is read, and only if it is an object, whose keys
     * become the labels.
     */
    private String  options;
    private double  score;

    // 我的答案
    private String  myAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionTypeId() {
        return questionTypeId;
    }

    public String getQuestionTypeName() {
        return questionTypeName;
    }

    public int getDifficultId() {
        return difficultId;
    }

    public String getDifficultName() {
        return difficultName;
    }

    public String getStem() {
        return stem;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public double getScore() {
        return score;
    }

    /**
     * Any exception from parsing is printed and turned into null; optJSONObject also returns null
     * when the array is empty or its first element is not an object.
     */
    private JSONObject getOptionsJSONObject() {
        try {
            return new JSONArray(options).optJSONObject(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stays null until the first getOptionList call and is not rebuilt afterwards.
     */
    private List<String> mOpts;

    public List<String> getOptionList() {
        if (mOpts == null) {
            mOpts = new ArrayList<>();
            // Judge questions always get the two OPTIONS_SF labels and never read options.
            if (questionTypeId == QYPE_JUDGE) {
                for (String option : OPTIONS_SF) {
                    mOpts.add(option);
                }
            } else {
                JSONObject obj = getOptionsJSONObject();
                if (obj == null || obj.length() == 0) {// 说明没有，需要自己创建
                    if (questionTypeId == QYPE_SINGLE || questionTypeId == QYPE_MULTIPLE) {
                        // For example, optionNum 4 gives A, B, C, D.
                        for (int i = 0; i < optionNum; i++) {
                            mOpts.add(OPTIONS_XZ[i]);
                        }
                    } else {// 取前 optionNum-2 个字母选项，再追加判断选项
                        // For example, optionNum 5 gives A, B, C, √, ×, so the label count still
                        // equals optionNum.
                        for (int i = 0; i < optionNum - 2; i++) {
                            mOpts.add(OPTIONS_XZ[i]);
                        }
                        for (String option : OPTIONS_SF) {
                            mOpts.add(option);
                        }
                    }
                } else {
                    // Label order is whatever obj.keys() yields.
                    Iterator ite = obj.keys();
                    while (ite.hasNext()) {
                        mOpts.add((String) ite.next());
                    }
                }
            }
        }
        return mOpts;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

}
