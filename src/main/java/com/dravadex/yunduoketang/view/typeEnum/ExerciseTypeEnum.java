package com.dravadex.yunduoketang.view.typeEnum;

/**
 * The three kinds of practice in the practice history, with their tab titles.
 */
public enum ExerciseTypeEnum {
    EXERCISE_TYPE_CHAPTER("章节练习"), EXERCISE_TYPE_15("快速练习"), EXERCISE_TYPE_PAPER("模拟考试");

    private final String desc;

    ExerciseTypeEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
