/*
 * Walks through the homework screens the way a user would: the task list, a task's detail with its
 * units and lessons, answering, submitting, the result, and the answer history. It also covers
 * rotations, the pad layout and the answering timer. Each test reaches the next screen with a tap
 * followed by next(). It reads private state by reflection: the load-more listener, the refresh
 * listener, the popup window and the presenter's used time. Earlier screens are checked again
 * after a later screen finishes, which shows that new counts travel back from the result to the
 * detail and then to the list.
 */
package cn.com.velveno.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.velveno.taskcenter.beans.TaskListItemBean;
import cn.com.velveno.taskcenter.baseframe.mvp.BaseMvpFragment;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.ui.resultlist.ResultListActivity;
import cn.com.velveno.taskcenter.ui.resultlist.ResultListAdapter;
import cn.com.velveno.taskcenter.ui.taskdetail.TaskDetailActivity;
import cn.com.velveno.taskcenter.ui.taskdetail.TaskDetailFragment;
import cn.com.velveno.taskcenter.ui.taskdetail.TaskDetailGroupAdapter;
import cn.com.velveno.taskcenter.ui.tasklist.TaskListActivity;
import cn.com.velveno.taskcenter.ui.tasklist.TaskListAdapter;
import cn.com.velveno.taskcenter.ui.taskque.TaskQueActivity;
import cn.com.velveno.taskcenter.ui.taskque.TaskQueFragment;
import cn.com.velveno.taskcenter.ui.taskque.TaskQuePresenter;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultActivity;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class HomeworkTest extends TaskCenterTest {

    /** The list opens on page 1 (also after a rotation), pages on at the bottom, searches by class name and refreshes. */
    @Test
    public void taskListPagesSearchesAndRefreshes() throws Exception {
        // Starts through the manager, as the host app would; rotate recreates the list, so page 1
        // has to load again after the configuration change.
        EnterManager.getInstance().start(host());
        TaskListActivity activity = rotate(next(TaskListActivity.class));
        assertEquals("作业中心", text(activity, R.id.tv_bar_title));
        assertEquals("答题记录", text(activity, R.id.tv_bar_right));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TaskListAdapter adapter = (TaskListAdapter) list.getAdapter();
        // Page 1 holds ten rows; the scroll step below shows that the data has thirteen rows in
        // all.
        assertEquals(10, adapter.getData().size());
        TaskListItemBean first = adapter.getItem(0);
        assertEquals("一年级数学同步班", first.getName());
        assertEquals("直播", first.getLiveOrVideoText());
        assertEquals("未答", first.getAccuracyText());
        // a pull while page 2 is on its way starts again from page 1 alone
        ((BaseQuickAdapter.RequestLoadMoreListener) field(BaseQuickAdapter.class, "mRequestLoadMoreListener").get(adapter)).onLoadMoreRequested();
        refresh(activity.findViewById(R.id.refresh_view));
        // Still ten, not thirteen: the page-2 response that was on its way must not be appended on
        // top of the refreshed page 1.
        assertEquals(10, adapter.getData().size());

        // Scrolling to the last row triggers load-more.
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        // 13 = 10 rows from page 1 + 3 from page 2; the item count matches the data size, so no
        // extra footer row is counted.
        assertEquals(13, adapter.getData().size());
        assertEquals(13, adapter.getItemCount());

        EditText input = activity.findViewById(R.id.et_search);
        // The spaces around the term check that the query is trimmed before the search.
        input.setText(" 语文 ");
        tap(activity.findViewById(R.id.iv_search));
        assertEquals(4, adapter.getData().size());
        assertEquals("一年级语文阅读班", adapter.getItem(0).getName());

        refresh(activity.findViewById(R.id.refresh_view));
        // The refresh keeps the search term: still four rows, not the full list.
        assertEquals(4, adapter.getData().size());
    }

    /** A task opens its detail on the first unit; another unit from the popup reloads the lessons. */
    @Test
    public void taskDetailShowsUnitsAndSwitches() throws Exception {
        // Opens row 0; the rotation makes the detail rebuild its unit and lessons from scratch.
        TaskDetailActivity activity = rotate(openDetail(openList(), 0));
        assertEquals("作业详情", text(activity, R.id.tv_bar_title));
        assertEquals("一年级数学同步班", text(activity, R.id.tv_title));
        assertEquals("题目数：24", text(activity, R.id.tv_count));
        assertEquals("第一单元 加与减", text(activity, R.id.tv_unit));
        RecyclerView groups = activity.findViewById(R.id.recycler_view);
        TaskDetailGroupAdapter adapter = (TaskDetailGroupAdapter) groups.getAdapter();
        // The first unit has two lessons; the first lesson holds two tasks, and its first task has
        // not been answered yet.
        assertEquals(2, adapter.getData().size());
        assertEquals("第1课 加法", adapter.getItem(0).getLessonName());
        assertEquals(2, adapter.getItem(0).getList().size());
        assertEquals("开始答题", childButton(activity, 0, 0).getText().toString());

        // Tapping the unit label opens the unit popup; its list is reached through the fragment's
        // private popup window.
        tap(activity.findViewById(R.id.tv_unit));
        TaskDetailFragment fragment = root(activity);
        RecyclerView units = popupList(fragment);
        assertEquals(2, units.getAdapter().getItemCount());
        // Choosing the second unit replaces the lessons with that unit's single lesson and closes
        // the popup.
        tapItem(units, 1);
        assertEquals("第二单元 图形", text(activity, R.id.tv_unit));
        assertEquals(1, adapter.getData().size());
        assertEquals("第3课 认识图形", adapter.getItem(0).getLessonName());
        assertTrue(!popupShowing(fragment));
    }

    /** Answering with timer and like, a complete submit, its result; the detail and the list take the new counts. */
    @Test
    public void answerLikeSubmitAndSeeResult() throws Exception {
        TaskListActivity list = openList();
        TaskDetailActivity detail = openDetail(list, 0);
        TaskQueActivity activity = openTask(detail, 0, 0);
        TaskQueFragment fragment = root(activity);
        // sentToPage gives the last JSON that the fragment handed to its page; the question id
        // shows which question is on screen.
        assertEquals("q1", sentToPage(fragment).getAsJsonObject().get("questionId").getAsString());
        assertEquals("1/3", text(activity, R.id.tv_no));
        assertEquals("单选题", text(activity, R.id.tv_type_name));
        // On the first question the previous button is disabled.
        assertFalse(activity.findViewById(R.id.tv_last).isEnabled());
        // Sleeps for real just over a second, then idles so the tick runs; the pattern accepts 1
        // to 9 seconds, which leaves room for slow runs.
        Thread.sleep(1100);
        idle();
        assertTrue(text(activity, R.id.tv_timer).matches("00:00:0[1-9]"));

        View like = activity.findViewById(R.id.iv_like);
        assertFalse(like.isSelected());
        // The like is stored for this question only; the next question starts unliked and the like
        // comes back when q1 is shown again.
        tap(like);
        assertTrue(like.isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        fragment.selectAnswer("B");
        tap(activity.findViewById(R.id.tv_next));
        assertEquals("q2", sentToPage(fragment).getAsJsonObject().get("questionId").getAsString());
        assertFalse(like.isSelected());
        fragment.selectAnswer("A");
        tap(activity.findViewById(R.id.tv_next));
        // q3 gets a multiple answer; two steps back return to q1, which shows its like and its
        // stored answer B.
        fragment.selectAnswer("A,C");
        tap(activity.findViewById(R.id.tv_last));
        tap(activity.findViewById(R.id.tv_last));
        assertTrue(like.isSelected());
        assertEquals("B", sentToPage(fragment).getAsJsonObject().get("myAnswer").getAsString());

        // The bar's right button submits; with all three questions answered, the dialog shows the
        // plain confirm text.
        tap(activity.findViewById(R.id.tv_bar_right));
        assertEquals("确定提交答案吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        dialogButton(R.id.tv_confirm);
        // Confirming closes the answering screen and starts the result screen.
        assertTrue(activity.isFinishing());
        TaskResultActivity result = next(TaskResultActivity.class);
        TaskResultFragment resultFragment = root(result);
        pageLoaded(resultFragment);
        assertEquals("加法课后练习", text(result, R.id.tv_name));
        assertEquals("已答3题", text(result, R.id.tv_finished_count));
        // 66.7% is 2 right out of 3, rounded to one decimal; the rows mark q2 wrong (0) and q3
        // right (1).
        assertEquals("正确率：66.7%", text(result, R.id.tv_right_rate));
        JsonArray rows = sentToPage(resultFragment).getAsJsonArray();
        assertEquals(3, rows.size());
        assertEquals(0, rows.get(1).getAsJsonObject().get("rightFlag").getAsInt());
        assertEquals(1, rows.get(2).getAsJsonObject().get("rightFlag").getAsInt());
        // Tapping number 2 (index 1) in the grid calls doScroll on the page with the same index.
        tapItem(result.findViewById(R.id.recycler_view), 1);
        assertEquals("javascript:doScroll(1)", web(resultFragment).getLastEvaluatedJavascript());

        // The detail reloaded its lessons and handed the new counts to the list's row.
        assertEquals("正确率：66.7%", text(detail, R.id.tv_right_rate));
        // One completed attempt; the task's button has changed to offer a retry.
        assertEquals("完成人次：1", text(detail, R.id.tv_comlpate_count));
        assertEquals("66.7%", ((TaskListAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter()).getItem(0).getAccuracyText());
        assertEquals("重新答题", childButton(detail, 0, 0).getText().toString());
    }

    /** An incomplete submit jumps to the unanswered question first; the task then continues where it stopped; leaving asks first. */
    @Test
    public void incompleteSubmitContinuesAndLeaveAsks() throws Exception {
        TaskDetailActivity detail = openDetail(openList(), 0);
        // The second task of lesson 0 has two questions; only the first one gets an answer.
        TaskQueActivity activity = openTask(detail, 0, 1);
        TaskQueFragment fragment = root(activity);
        fragment.selectAnswer("C");
        tap(activity.findViewById(R.id.tv_bar_right));
        // The unanswered question changes the confirm message.
        assertEquals("还有题目未作答，确定提交吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // Cancelling jumps to the first unanswered question, q4, which is number 2 of 2.
        dialogButton(R.id.tv_cancel);
        assertEquals("q4", sentToPage(fragment).getAsJsonObject().get("questionId").getAsString());
        assertEquals("2/2", text(activity, R.id.tv_no));
        tap(activity.findViewById(R.id.tv_bar_right));
        dialogButton(R.id.tv_confirm);
        TaskResultActivity result = next(TaskResultActivity.class);
        pageLoaded(root(result));
        assertEquals("已答1题", text(result, R.id.tv_finished_count));
        // -1 marks an unanswered question, as distinct from 0 for a wrong one.
        assertEquals(-1, sentToPage(root(result)).getAsJsonArray().get(1).getAsJsonObject().get("rightFlag").getAsInt());
        assertEquals("继续答题", childButton(detail, 0, 1).getText().toString());

        // Even after a rotation, reopening resumes at q4, the first unanswered question, and shows
        // no stored answer for it.
        activity = rotate(openTask(detail, 0, 1));
        fragment = root(activity);
        pageLoaded(fragment);
        JsonObject question = sentToPage(fragment).getAsJsonObject();
        assertEquals("q4", question.get("questionId").getAsString());
        assertFalse(question.has("myAnswer"));
        // Back does not leave at once: the screen stays open until the dialog's confirm is tapped.
        activity.onBackPressed();
        idle();
        assertEquals("退出答题", text(ShadowDialog.getLatestDialog(), R.id.tv_title));
        assertFalse(activity.isFinishing());
        dialogButton(R.id.tv_confirm);
        assertTrue(activity.isFinishing());
    }

    /** The history lists every hand-in, newest first, searches class names on the device and opens a result. */
    @Test
    public void historySearchesAndOpensAResult() throws Exception {
        // Two hand-ins, for 1001 and 1005, give the history its two rows.
        handIn(1001, "B", "q1", "q2", "q3");
        handIn(1005, "B", "q9", "q10", "q11");
        tap(openList().findViewById(R.id.tv_bar_right));
        ResultListActivity activity = rotate(next(ResultListActivity.class));
        assertEquals("答题记录", text(activity, R.id.tv_bar_title));
        RecyclerView results = activity.findViewById(R.id.recycler_view);
        ResultListAdapter adapter = (ResultListAdapter) results.getAdapter();
        // The newest hand-in (1005) is first; 33.3% is one right out of three, rounded to one
        // decimal.
        assertEquals(2, adapter.getData().size());
        View first = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("七年级数学提高班", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("第一单元 有理数", ((TextView) first.findViewById(R.id.tv_unit_name)).getText().toString());
        assertEquals("用时:1分0秒", ((TextView) first.findViewById(R.id.tv_used_time)).getText().toString());
        assertEquals("正确率：33.3%", ((TextView) first.findViewById(R.id.tv_right_rate)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText("一年级");
        tap(activity.findViewById(R.id.iv_search));
        assertEquals(1, adapter.getData().size());
        // A refresh drops the device-side filter, and both rows come back.
        refresh(activity.findViewById(R.id.refresh_view));
        assertEquals(2, adapter.getData().size());

        // Row 1 is the older hand-in for 1001, and its result opens the 加法 task.
        tapItem(results, 1);
        TaskResultActivity result = next(TaskResultActivity.class);
        TaskResultFragment fragment = root(result);
        pageLoaded(fragment);
        assertEquals("加法课后练习", text(result, R.id.tv_name));
        assertEquals(1, sentToPage(fragment).getAsJsonArray().get(0).getAsJsonObject().get("rightFlag").getAsInt());
    }

    /** On a pad (a large screen): the list's button opens the history, a row's button its result. */
    @Test
    @Config(qualifiers = "large")
    public void onAPadTheButtonsOpenTheHistoryAndAResult() throws Exception {
        handIn(1001, "B", "q1", "q2", "q3");
        // The large qualifier together with setPad(true) selects the pad layout, where the list
        // has a separate history button and each history row has a btn.
        EnterManager.getInstance().setPad(true);
        tap(openList().findViewById(R.id.tv_result_list));
        RecyclerView results = next(ResultListActivity.class).findViewById(R.id.recycler_view);
        tap(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn));
        TaskResultActivity result = next(TaskResultActivity.class);
        pageLoaded(root(result));
        assertEquals("加法课后练习", text(result, R.id.tv_name));
    }

    /** On a phone: more than ten numbers fold to two rows, and the arrow unfolds them. */
    @Test
    public void longResultGridFoldsAndUnfolds() throws Exception {
        // Fourteen numbers are more than the ten that fit in two rows on a phone; handIn returns
        // the finish id that the result screen is opened with.
        int finishId = handIn(1006, "B", "q12", "q13", "q14", "q15", "q16", "q17", "q18", "q19", "q20", "q21", "q22", "q23", "q24", "q25");
        // Opens the result directly by task id and finish id, without going through the history.
        TaskResultActivity.start(host(), 1006, finishId);
        TaskResultActivity result = next(TaskResultActivity.class);
        pageLoaded(root(result));
        assertEquals("正确率：100.0%", text(result, R.id.tv_right_rate));
        RecyclerView grid = result.findViewById(R.id.recycler_view);
        // The folded height is exactly two rows of result_no_height pixels.
        int row = result.getResources().getDimensionPixelSize(R.dimen.result_no_height);
        View arrow = result.findViewById(R.id.iv_zhankai);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // Width minus padding must be above zero, so the arrow has room for its image and is not
        // just padding.
        assertTrue(arrow.getWidth() - arrow.getPaddingLeft() - arrow.getPaddingRight() > 0);
        assertEquals(2 * row, grid.getLayoutParams().height);
        // The arrow toggles the grid between WRAP_CONTENT (all numbers) and two rows.
        tap(arrow);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grid.getLayoutParams().height);
        tap(arrow);
        assertEquals(2 * row, grid.getLayoutParams().height);
    }

    /** The answering time counts only time on the screen, also when it is paused right after the timer starts. */
    @Test
    public void timerPausedAtOnceAddsNothing() throws Exception {
        TaskQueActivity.start(host(), 1003);
        TaskQueFragment fragment = root(next(TaskQueActivity.class));
        pageLoaded(fragment);
        // The presenter is a private field of BaseMvpFragment, so it is read by reflection.
        Object presenter = field(BaseMvpFragment.class, "mPresenter").get(fragment);
        // Twenty immediate stop/start pairs take far less than a minute of real time; a used time
        // under 60000 ms shows that each pause added only the time actually spent.
        for (int i = 0; i < 20; i++) {
            ((TaskQuePresenter) presenter).stopTimer();
            ((TaskQuePresenter) presenter).startTimer();
        }
        ((TaskQuePresenter) presenter).stopTimer();
        assertTrue((long) field(TaskQuePresenter.class, "mUsedTime").get(presenter) < 60000);
    }

    /**
     * getDeclaredField searches only the given class, so type must be the class that declares the
     * field, not a subclass.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private TaskListActivity openList() {
        EnterManager.getInstance().start(host());
        return next(TaskListActivity.class);
    }

    private TaskDetailActivity openDetail(TaskListActivity list, int row) throws Exception {
        // Taps the given list row and returns the detail screen it starts.
        tapItem(list.findViewById(R.id.recycler_view), row);
        return next(TaskDetailActivity.class);
    }

    private TaskQueActivity openTask(TaskDetailActivity detail, int lesson, int task) throws Exception {
        // Taps a task's button, then waits until the answering page has loaded before returning
        // the screen.
        tap(childButton(detail, lesson, task));
        TaskQueActivity activity = next(TaskQueActivity.class);
        pageLoaded(root(activity));
        return activity;
    }

    static TextView childButton(TaskDetailActivity detail, int lesson, int task) {
        RecyclerView groups = detail.findViewById(R.id.recycler_view);
        // Idles first so both recycler levels have laid out their view holders; otherwise
        // findViewHolderForAdapterPosition could return null.
        idle();
        RecyclerView children = groups.findViewHolderForAdapterPosition(lesson).itemView.findViewById(R.id.recycler_view);
        return children.findViewHolderForAdapterPosition(task).itemView.findViewById(R.id.btn);
    }

    /**
     * Calls the layout's private refresh listener directly, as a pull gesture would, then idles so
     * the reload finishes before the caller checks the result.
     */
    static void refresh(SwipeRefreshLayout layout) throws Exception {
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
        idle();
    }

    static RecyclerView popupList(TaskDetailFragment fragment) throws Exception {
        return popup(fragment).getContentView().findViewById(R.id.recycler_view_unit);
    }

    static boolean popupShowing(TaskDetailFragment fragment) throws Exception {
        return popup(fragment).isShowing();
    }

    /**
     * Reads mBasePopupWindow from the fragment's own runtime class, so that class itself must
     * declare the field; PracticeTest uses this for the picker as well.
     */
    static android.widget.PopupWindow popup(Object fragment) throws Exception {
        Field field = fragment.getClass().getDeclaredField("mBasePopupWindow");
        field.setAccessible(true);
        return (android.widget.PopupWindow) field.get(fragment);
    }
}
