package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The task centre's paths of the API server stand-in, with the state they keep: classes, units,
 * lessons, homework, questions (with their answers), stages, subjects, grades, versions, textbooks
 * and the knowledge-point and directory trees come from taskseed.json; each user (the userId of the
 * request body) has the homework they finished, the questions they liked and practised and their
 * wrong-question book. Submissions are scored against the stored answers.
 */
public final class TaskApi {
    private static final JsonObject SEED = ApiServer.seed("taskseed.json");
    private static final Map<String, JsonObject> QUESTIONS = index("questions", "questionId");
    private static final Map<String, JsonObject> CLASSES = index("classTypes", "productId");
    private static final Map<String, JsonObject> MODULES = index("modules", "moduleId");
    private static final Map<String, JsonObject> LESSONS = index("lessons", "id");
    private static final Map<String, JsonObject> WORKS = index("afterWorks", "id");
    /** Every knowledge-point and directory node by id. */
    private static final Map<String, JsonObject> NODES = new HashMap<>();
    private static final Map<String, User> USERS = new HashMap<>();
    private static int sNextId = 1;

    static {
        for (String tree : new String[]{"points", "dirs"}) {
            for (Map.Entry<String, JsonElement> e : SEED.getAsJsonObject(tree).entrySet()) {
                indexNodes(e.getValue().getAsJsonArray());
            }
        }
    }

    private TaskApi() {
    }

    /** One finished homework, or one scored practice. */
    private static final class Finish {
        int id;
        JsonObject work;
        long usedTime;
        long createDate = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        int right;
        int answered;

        float accuracy() {
            return rows.isEmpty() ? 0 : right * 100f / rows.size();
        }

        boolean complete() {
            return answered == rows.size();
        }
    }

    private static final class User {
        final Map<String, List<Finish>> finishes = new HashMap<>();
        final Set<String> opened = new HashSet<>();
        final Set<String> liked = new HashSet<>();
        final Set<String> practised = new HashSet<>();
        /** The wrong-question book, newest last, one record per question. */
        final Map<String, Map<String, Object>> wrong = new LinkedHashMap<>();
    }

    static void register(ApiServer server) {
        server.route("afterWork/my-after-work", TaskApi::taskList)
                .route("afterWork/getModule", TaskApi::modules)
                .route("afterWork/class-type/after-works", TaskApi::works)
                .route("afterWork/after-work/questions", TaskApi::questions)
                .route("afterWork/after-work/finish", TaskApi::finish)
                .route("afterWork/after-work/analysis", TaskApi::analysis)
                .route("afterWork/historyWork", TaskApi::history)
                .route("afterWork/like-question", TaskApi::like)
                .route("afterWork/wrong-collection", TaskApi::wrongList)
                .route("afterWork/removewrong", TaskApi::removeWrong)
                .route("resource/stages", r -> filter("stages", null, null))
                .route("resource/subjects", r -> filter("subjects", "stageId", r.str("stageId")))
                .route("resource/grades", r -> filter("grades", "stageId", r.str("stageId")))
                .route("resource/versions", r -> filter("versions", "subjectId", r.str("subjectId")))
                .route("resource/textbooks", r -> filter("textbooks", "versionId", r.str("versionId")))
                .route("resource/questions/by-point", r -> practiceQuestions(r, r.str("pointId"), "pointId"))
                .route("resource/questions/by-dir", r -> practiceQuestions(r, r.str("dirId"), "dirId"))
                .route("topic/submitTopic", TaskApi::submitTopic)
                .route("topic/queryAnasisly", TaskApi::topicAnalysis);
        // The tree paths carry the subject or book id, so each one gets its own route.
        for (JsonElement e : SEED.getAsJsonArray("subjects")) {
            String id = str(e.getAsJsonObject(), "subjectId");
            server.route("resource/subject-points/" + id, r -> tree(r, "points", id, "pointId"));
        }
        for (JsonElement e : SEED.getAsJsonArray("textbooks")) {
            String id = str(e.getAsJsonObject(), "bookId");
            server.route("resource/book-dirs/" + id, r -> tree(r, "dirs", id, "dirId"));
        }
    }

    // ---- homework ----

    private static synchronized Object taskList(ApiServer.Request r) {
        User user = user(r);
        String name = r.str("classTypeName") == null ? "" : r.str("classTypeName");
        List<Object> list = new ArrayList<>();
        for (JsonObject c : CLASSES.values()) {
            if (str(c, "name").contains(name)) {
                Map<String, Object> item = classStats(user, c);
                item.put("productId", c.get("productId"));
                item.put("name", c.get("name"));
                item.put("coverUrl", c.get("coverUrl"));
                item.put("liveFlag", c.get("liveFlag"));
                item.put("videoFlag", c.get("videoFlag"));
                list.add(item);
            }
        }
        return page(list, r.num("page", 1), r.num("pageSize", 10));
    }

    private static Object modules(ApiServer.Request r) {
        List<Object> list = new ArrayList<>();
        for (JsonObject m : MODULES.values()) {
            if (str(m, "classTypeId").equals(r.str("classTypeId"))) {
                list.add(map("moduleId", m.get("moduleId"), "moduleName", m.get("moduleName")));
            }
        }
        return list;
    }

    private static synchronized Object works(ApiServer.Request r) {
        User user = user(r);
        JsonObject c = find(CLASSES, r.str("classTypeId"), "班级");
        List<Object> groups = new ArrayList<>();
        for (JsonObject lesson : LESSONS.values()) {
            if (!str(lesson, "moduleId").equals(r.str("classModuleId"))) {
                continue;
            }
            List<Object> works = new ArrayList<>();
            for (JsonObject w : WORKS.values()) {
                if (str(w, "lessonId").equals(str(lesson, "id"))) {
                    List<Finish> finishes = finishes(user, w);
                    Finish last = finishes.isEmpty() ? null : finishes.get(finishes.size() - 1);
                    int isBegin = last == null ? (user.opened.contains(str(w, "id")) ? 0 : 2) : (last.complete() ? 1 : 0);
                    works.add(map("id", w.get("id"), "title", w.get("title"), "questionCount", w.getAsJsonArray("questionIds").size(),
                            "teacherId", w.get("teacherId"), "isBegin", isBegin, "classTypeId", c.get("productId"),
                            "classSectionId", lesson.get("id"), "sectionType", w.get("sectionType"), "finishCount", finishes.size(),
                            "accuracy", last == null ? -1 : last.accuracy(), "usedTime", last == null ? 0 : last.usedTime));
                }
            }
            groups.add(map("id", lesson.get("id"), "lessonName", lesson.get("lessonName"), "afterWorks", works));
        }
        Map<String, Object> base = classStats(user, c);
        base.put("id", c.get("productId"));
        base.put("name", c.get("name"));
        return map("classTypeVo", base, "moduleList", map("groupList", groups));
    }

    /** A homework's questions; after an incomplete submission they come with its answers and time. */
    private static synchronized Object questions(ApiServer.Request r) {
        User user = user(r);
        JsonObject work = find(WORKS, r.str("afterWorkId"), "作业");
        user.opened.add(str(work, "id"));
        List<Finish> finishes = finishes(user, work);
        Finish last = finishes.isEmpty() ? null : finishes.get(finishes.size() - 1);
        Finish resume = last != null && !last.complete() ? last : null;
        List<Object> list = new ArrayList<>();
        int lastSequence = 0;
        for (JsonElement id : work.getAsJsonArray("questionIds")) {
            int sequence = list.size() + 1;
            String answer = resume == null ? null : (String) resume.rows.get(sequence - 1).get("userAnswer");
            if (lastSequence == 0 && empty(answer)) {
                lastSequence = sequence;
            }
            Map<String, Object> item = questionItem(user, id.getAsString(), sequence);
            item.put("afterWorkId", work.get("id"));
            item.put("userAnswer", answer);
            list.add(item);
        }
        return map("usedTime", resume == null ? 0 : resume.usedTime, "lastSequence", lastSequence, "questions", list);
    }

    private static synchronized Object finish(ApiServer.Request r) {
        User user = user(r);
        JsonObject work = find(WORKS, r.str("afterWorkId"), "作业");
        JsonObject c = CLASSES.get(str(MODULES.get(str(LESSONS.get(str(work, "lessonId")), "moduleId")), "classTypeId"));
        Finish f = score(user, work.getAsJsonArray("questionIds"), answers(r), c.get("productId"), c.get("gradeId"), str(c, "subjectId"));
        f.work = work;
        f.usedTime = empty(r.str("usedTime")) ? 0 : (long) Double.parseDouble(r.str("usedTime"));
        user.finishes.computeIfAbsent(str(work, "id"), k -> new ArrayList<>()).add(f);
        return map("afterWorkId", work.get("id"), "afterWorkFinishId", f.id, "answerCount", f.answered, "accuracy", f.accuracy());
    }

    private static synchronized Object analysis(ApiServer.Request r) {
        for (Finish f : finishes(user(r), find(WORKS, r.str("afterWorkId"), "作业"))) {
            if (String.valueOf(f.id).equals(r.str("afterWorkFinishId"))) {
                JsonObject lesson = LESSONS.get(str(f.work, "lessonId"));
                Map<String, Object> base = resultInfo(f, f.work.get("title"));
                base.put("classTypeId", MODULES.get(str(lesson, "moduleId")).get("classTypeId"));
                base.put("classSectionId", lesson.get("id"));
                base.put("sectionType", f.work.get("sectionType"));
                return map("AfterWork", base, "questions", f.rows);
            }
        }
        throw new ApiServer.ApiError(1, "没有这次作答");
    }

    private static synchronized Object history(ApiServer.Request r) {
        List<Finish> all = new ArrayList<>();
        user(r).finishes.values().forEach(all::addAll);
        all.sort((a, b) -> b.id - a.id);
        List<Object> list = new ArrayList<>();
        for (Finish f : all) {
            JsonObject lesson = LESSONS.get(str(f.work, "lessonId"));
            JsonObject module = MODULES.get(str(lesson, "moduleId"));
            JsonObject c = CLASSES.get(str(module, "classTypeId"));
            list.add(map("afterWorkFinishId", f.id, "afterWorkId", f.work.get("id"), "classTypeId", c.get("productId"),
                    "classTypeName", c.get("name"), "classSectionId", lesson.get("id"), "moduleId", module.get("moduleId"),
                    "moduleName", module.get("moduleName"), "lessonName", lesson.get("lessonName"), "createDate", f.createDate,
                    "rightCount", f.right, "usedTime", f.usedTime, "accuracy", f.accuracy(), "finishCount", f.answered));
        }
        return list;
    }

    /** likeOrUnlike 0 likes the question, 1 takes the like back. */
    private static synchronized Object like(ApiServer.Request r) {
        String id = find(QUESTIONS, r.str("questionId"), "题目").get("questionId").getAsString();
        if (r.num("likeOrUnlike", 0) == 0) {
            user(r).liked.add(id);
        } else {
            user(r).liked.remove(id);
        }
        return null;
    }

    // ---- wrong-question book ----

    private static synchronized Object wrongList(ApiServer.Request r) {
        List<Map<String, Object>> records = new ArrayList<>(user(r).wrong.values());
        List<Object> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Map<String, Object> record = records.get(i);
            if (matches(record.get("classTypeId"), r.str("classTypeId")) && matches(record.get("gradeId"), r.str("gradeId"))
                    && matches(record.get("subjectId"), r.str("subjectId"))) {
                list.add(map("id", record.get("id"), "questionId", record.get("questionId"), "createDate", record.get("createDate"),
                        "questionVo", QUESTIONS.get((String) record.get("questionId"))));
            }
        }
        return page(list, r.num("page", 1), r.num("pageSize", 20));
    }

    private static synchronized Object removeWrong(ApiServer.Request r) {
        JsonElement ids = r.params.get("questionIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw new ApiServer.ApiError(1, "请选择要删除的错题");
        }
        for (JsonElement id : ids.getAsJsonArray()) {
            user(r).wrong.remove(id.getAsString());
        }
        return null;
    }

    // ---- practice ----

    private static Object filter(String list, String key, String value) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : SEED.getAsJsonArray(list)) {
            if (empty(value) || str(e.getAsJsonObject(), key).equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    private static synchronized Object tree(ApiServer.Request r, String kind, String id, String key) {
        JsonElement roots = SEED.getAsJsonObject(kind).get(id);
        List<Map<String, Object>> list = nodes(user(r), roots == null ? new JsonArray() : roots.getAsJsonArray(), null, key);
        int finished = 0, total = 0;
        for (Map<String, Object> node : list) {
            finished += (Integer) node.get("finishCount");
            total += (Integer) node.get("totalCount");
        }
        return map("list", list, "finishCount", finished, "totalCount", total);
    }

    private static synchronized Object practiceQuestions(ApiServer.Request r, String nodeId, String key) {
        User user = user(r);
        List<String> ids = questionsUnder(find(NODES, nodeId, "目录"), key);
        List<Object> list = new ArrayList<>();
        for (String id : ids.subList(0, Math.min(ids.size(), r.num("questionCount", 5)))) {
            list.add(questionItem(user, id, list.size() + 1));
        }
        return map("usedTime", 0, "lastSequence", 1, "questions", list);
    }

    /** Scores a practice; its wrong answers enter the book and its answered questions count as done. */
    private static synchronized Object submitTopic(ApiServer.Request r) {
        User user = user(r);
        Finish f = score(user, answerIds(r), answers(r), null, r.params.get("gradeId"), r.str("subjectId"));
        for (Map<String, Object> row : f.rows) {
            if (!empty((String) row.get("userAnswer"))) {
                user.practised.add(((JsonObject) row.get("questionVo")).get("questionId").getAsString());
            }
        }
        return null;
    }

    private static synchronized Object topicAnalysis(ApiServer.Request r) {
        User user = user(r);
        Finish f = new Finish();
        Map<String, String> answers = answers(r);
        for (JsonElement id : answerIds(r)) {
            addRow(f, id.getAsString(), answers.get(id.getAsString()));
        }
        return map("AfterWork", resultInfo(f, "专项练习"), "questions", f.rows);
    }

    // ---- helpers ----

    /**
     * Scores the answers of the given questions: rightFlag 1 when the answer equals the stored one
     * (commas ignored), 0 when it differs, -1 when there is none. Wrong answers enter the book.
     */
    private static Finish score(User user, JsonArray questionIds, Map<String, String> answers, Object classTypeId, Object gradeId, String subjectId) {
        Finish f = new Finish();
        f.id = sNextId++;
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
        for (JsonElement e : questionIds) {
            String id = e.getAsString();
            if (addRow(f, id, answers.get(id)) == 0) {
                user.wrong.remove(id);
                user.wrong.put(id, map("id", f.id * 100 + f.rows.size(), "questionId", id, "createDate", now,
                        "classTypeId", classTypeId, "gradeId", gradeId, "subjectId", subjectId));
            }
        }
        return f;
    }

    private static int addRow(Finish f, String questionId, String answer) {
        JsonObject q = find(QUESTIONS, questionId, "题目");
        String real = str(q, "answer").replace(",", "");
        String given = answer == null ? "" : answer.replace(",", "");
        int flag = given.isEmpty() ? -1 : given.equals(real) ? 1 : 0;
        f.right += flag == 1 ? 1 : 0;
        f.answered += flag == -1 ? 0 : 1;
        f.rows.add(map("questionVo", q, "userAnswer", answer, "realAnswer", q.get("answer"), "sequence", f.rows.size() + 1, "rightFlag", flag));
        return flag;
    }

    private static Map<String, Object> resultInfo(Finish f, Object title) {
        return map("title", title, "usedTime", f.usedTime, "accuracy", f.accuracy(), "finishCount", f.answered,
                "questionCount", f.rows.size(), "rightCount", f.right);
    }

    private static Map<String, String> answers(ApiServer.Request r) {
        Map<String, String> answers = new HashMap<>();
        JsonElement list = r.params.get("answers");
        if (list == null || !list.isJsonArray()) {
            throw new ApiServer.ApiError(1, "没有答案");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            answers.put(str(a, "questionId"), a.has("answer") && !a.get("answer").isJsonNull() ? a.get("answer").getAsString() : null);
        }
        return answers;
    }

    private static JsonArray answerIds(ApiServer.Request r) {
        JsonArray ids = new JsonArray();
        answers(r);
        for (JsonElement e : r.params.getAsJsonArray("answers")) {
            ids.add(e.getAsJsonObject().get("questionId"));
        }
        return ids;
    }

    private static Map<String, Object> questionItem(User user, String id, int sequence) {
        JsonObject q = find(QUESTIONS, id, "题目");
        return map("questionId", id, "sequence", sequence, "likeFlag", user.liked.contains(id) ? 0 : 1, "questionVo", q);
    }

    /** Counts and accuracy of a class: its finishes, and the mean of its homework's last accuracies (-1 if none). */
    private static Map<String, Object> classStats(User user, JsonObject c) {
        int questions = 0, finishCount = 0, finished = 0;
        float accuracy = 0;
        for (JsonObject w : WORKS.values()) {
            JsonObject lesson = LESSONS.get(str(w, "lessonId"));
            if (str(MODULES.get(str(lesson, "moduleId")), "classTypeId").equals(str(c, "productId"))) {
                questions += w.getAsJsonArray("questionIds").size();
                List<Finish> finishes = finishes(user, w);
                finishCount += finishes.size();
                if (!finishes.isEmpty()) {
                    finished++;
                    accuracy += finishes.get(finishes.size() - 1).accuracy();
                }
            }
        }
        return map("questionCount", questions, "finishCount", finishCount, "accuracy", finished == 0 ? -1 : accuracy / finished);
    }

    private static List<Map<String, Object>> nodes(User user, JsonArray nodes, String parentId, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            List<String> ids = questionsUnder(node, key);
            int done = 0;
            for (String id : ids) {
                done += user.practised.contains(id) ? 1 : 0;
            }
            Map<String, Object> item = map("id", node.get("id"), "title", node.get("title"), "seq", list.size() + 1,
                    "parentId", parentId, "finishCount", done, "totalCount", ids.size());
            if (node.has("children")) {
                item.put("children", nodes(user, node.getAsJsonArray("children"), str(node, "id"), key));
            }
            list.add(item);
        }
        return list;
    }

    /** The questions whose pointId or dirId is the node or one below it. */
    private static List<String> questionsUnder(JsonObject node, String key) {
        Set<String> ids = new HashSet<>();
        collect(node, ids);
        List<String> out = new ArrayList<>();
        for (JsonObject q : QUESTIONS.values()) {
            if (ids.contains(str(q, key))) {
                out.add(str(q, "questionId"));
            }
        }
        return out;
    }

    private static void collect(JsonObject node, Set<String> ids) {
        ids.add(str(node, "id"));
        if (node.has("children")) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                collect(child.getAsJsonObject(), ids);
            }
        }
    }

    private static void indexNodes(JsonArray nodes) {
        for (JsonElement e : nodes) {
            NODES.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            if (e.getAsJsonObject().has("children")) {
                indexNodes(e.getAsJsonObject().getAsJsonArray("children"));
            }
        }
    }

    private static List<Finish> finishes(User user, JsonObject work) {
        return user.finishes.getOrDefault(str(work, "id"), new ArrayList<>());
    }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min((Math.max(page, 1) - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return map("isFirstPage", from == 0, "isLastPage", to >= all.size(), "list", all.subList(from, to));
    }

    /** A filter that is not given matches everything. */
    private static boolean matches(Object value, String filter) {
        return empty(filter) || (value != null && filter.equals(value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value)));
    }

    private static User user(ApiServer.Request r) {
        return USERS.computeIfAbsent(String.valueOf(r.str("userId")), k -> new User());
    }

    private static JsonObject find(Map<String, JsonObject> index, String id, String what) {
        JsonObject found = id == null ? null : index.get(id);
        if (found == null) {
            throw new ApiServer.ApiError(1, what + "不存在");
        }
        return found;
    }

    private static Map<String, JsonObject> index(String list, String key) {
        Map<String, JsonObject> index = new LinkedHashMap<>();
        for (JsonElement e : SEED.getAsJsonArray(list)) {
            index.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
        }
        return index;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
