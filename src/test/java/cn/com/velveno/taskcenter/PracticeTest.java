/*
 * Walks through the practice centre: the picker that chooses the question source and saves the
 * choice, the chapter tree built from that choice, answering a directory with scoring on the
 * device, and leaving in the middle of a practice. The picker window is reached through
 * HomeworkTest.popup. row() scrolls a tree position into view before reading it, and grid() and
 * selected() reach the option list inside one picker row. Saved choices are checked through
 * BaseInfoSPHelper, and after a practice the wrong-question list is fetched through the API
 * service.
 */
package cn.com.velveno.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.velveno.taskcenter.api.ApiCreator;
import cn.com.velveno.taskcenter.beans.base.BaseInfoBean;
import cn.com.velveno.taskcenter.beans.param.GetWrongListJson;
import cn.com.velveno.taskcenter.manager.EnterManager;
import cn.com.velveno.taskcenter.sp.BaseInfoSPHelper;
import cn.com.velveno.taskcenter.ui.practicelist.PracticeListActivity;
import cn.com.velveno.taskcenter.ui.practicelist.PracticeListFragment;
import cn.com.velveno.taskcenter.ui.practiceque.PracticeQueActivity;
import cn.com.velveno.taskcenter.ui.practiceque.PracticeQueFragment;
import cn.com.velveno.taskcenter.ui.selectqueview.MySelectItemAdapter;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultActivity;
import cn.com.velveno.taskcenter.ui.taskresult.TaskResultFragment;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PracticeTest extends TaskCenterTest {

    /** The picker opens while nothing is saved; a confirmed choice is saved, heads the list and is preselected next time. */
    @Test
    public void pickerSavesChoiceAndListShowsItsTree() throws Exception {
        PracticeListActivity activity = openPractice();
        PracticeListFragment fragment = root(activity);
        PopupWindow popup = HomeworkTest.popup(fragment);
        assertTrue(popup.isShowing());
        View picker = popup.getContentView();
        // In the default chapter mode, the books row is shown and the grade row is hidden.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.item_books).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.item_grade).getVisibility());
        // Confirming the preselected defaults saves them; the header then shows the chosen path
        // and 0 of 8 questions done.
        tap(picker.findViewById(R.id.tv_confirm));
        assertFalse(popup.isShowing());
        assertEquals("章节出题", text(activity, R.id.tv_type));
        assertEquals("小学-数学-人教版-一年级上册", text(activity, R.id.tv_base_info));
        assertEquals("已做题0/8", text(activity, R.id.tv_que_info));
        RecyclerView tree = activity.findViewById(R.id.recycler_view);
        // The tree starts folded to two chapters; unfolding the first one adds its two lessons,
        // for four rows.
        assertEquals(2, tree.getAdapter().getItemCount());
        tap(row(tree, 0).findViewById(R.id.tv_title));
        assertEquals(4, tree.getAdapter().getItemCount());
        // folded again, the chapter in the row that a lesson had shown opens nothing from its count
        tap(row(tree, 0).findViewById(R.id.tv_title));
        tap(row(tree, 1).findViewById(R.id.tv_count));
        // A null from getNextStartedActivity shows that the tap on the count started no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Unfolds again; a search for 减法 then narrows the tree to one row.
        tap(row(tree, 0).findViewById(R.id.tv_title));
        ((EditText) activity.findViewById(R.id.et_search)).setText("减法");
        tap(activity.findViewById(R.id.iv_search));
        assertEquals(1, tree.getAdapter().getItemCount());

        tap(activity.findViewById(R.id.rl_select_info));
        assertTrue(popup.isShowing());
        // Type option 1 switches to knowledge-point mode, which reveals the grade row; grade
        // option 1 is the second grade.
        tapItem(grid(picker, R.id.item_type), 1);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.item_grade).getVisibility());
        tapItem(grid(picker, R.id.item_grade), 1);
        tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("知识点出题", text(activity, R.id.tv_type));
        assertEquals("小学-数学-二年级", text(activity, R.id.tv_base_info));
        assertEquals(1, tree.getAdapter().getItemCount());
        // The saved grade id, 1002, is that of the grade picked at index 1.
        assertEquals(1002, (int) BaseInfoSPHelper.getInstance().getSelectQueInfo().getGrade().getId());

        tap(activity.findViewById(R.id.rl_select_info));
        // Reopening the picker preselects the saved type and grade, and grade 0 is no longer
        // marked as selected.
        assertTrue(selected(picker, R.id.item_type).get(1).isSelected());
        assertTrue(selected(picker, R.id.item_grade).get(1).isSelected());
        assertFalse(selected(picker, R.id.item_grade).get(0).isSelected());
    }

    /** On a pad: the picker opens over the list; a stage without subjects, an incomplete choice and an empty tree save nothing. */
    @Test
    public void pickerKeepsIncompleteOrEmptyChoicesUnsaved() throws Exception {
        EnterManager.getInstance().setPad(true);
        PracticeListActivity activity = openPractice();
        PopupWindow popup = HomeworkTest.popup(root(activity));
        assertTrue(popup.isShowing());
        View picker = popup.getContentView();
        tapItem(grid(picker, R.id.item_type), 1);
        // Stage 2 has no subjects, so both the subject grid and the grade grid are empty, and
        // confirming only shows a toast asking for a grade.
        tapItem(grid(picker, R.id.item_stage), 2);
        assertEquals(0, grid(picker, R.id.item_subject).getAdapter().getItemCount());
        assertEquals(0, grid(picker, R.id.item_grade).getAdapter().getItemCount());
        tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());

        // Stage 0 with subject 1 is a complete choice whose tree is empty: the picker stays open
        // and no choice is saved.
        tapItem(grid(picker, R.id.item_stage), 0);
        tapItem(grid(picker, R.id.item_subject), 1);
        tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("知识点正在完善中", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertNull(BaseInfoSPHelper.getInstance().getSelectQueInfo());
        // Only the close button hides the picker while no choice has been saved.
        tap(picker.findViewById(R.id.iv_close_popup));
        assertFalse(popup.isShowing());
    }

    /** Practice a directory, like, see the locally scored result; the list counts the done questions; leaving asks first. */
    @Test
    public void practiceScoresLocallyAndLeaveAsks() throws Exception {
        PracticeListActivity list = rotate(openPractice());
        tap(HomeworkTest.popup(root(list)).getContentView().findViewById(R.id.tv_confirm));
        RecyclerView tree = list.findViewById(R.id.recycler_view);
        // Unfolds chapter 0, then taps its first lesson, which starts the practice.
        tap(row(tree, 0).findViewById(R.id.tv_title));
        tap(row(tree, 1).findViewById(R.id.tv_title));
        PracticeQueActivity activity = next(PracticeQueActivity.class);
        PracticeQueFragment fragment = root(activity);
        pageLoaded(fragment);
        assertEquals("答题", text(activity, R.id.tv_bar_title));
        assertEquals("q1", sentToPage(fragment).getAsJsonObject().get("questionId").getAsString());
        assertEquals("1/3", text(activity, R.id.tv_no));
        View next = activity.findViewById(R.id.tv_next);
        // Next stays disabled until the current question has an answer.
        assertFalse(next.isEnabled());
        fragment.selectAnswer("B");
        assertTrue(next.isEnabled());
        tap(next);
        fragment.selectAnswer("A");
        tap(next);
        // The result button stays hidden until the last question.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_bar_right).getVisibility());
        tap(activity.findViewById(R.id.iv_like));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // On the last question, next is disabled and both 查看结果 and the submit button appear.
        fragment.selectAnswer("A,C");
        assertFalse(next.isEnabled());
        assertEquals("查看结果", text(activity, R.id.tv_bar_right));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_submit).getVisibility());

        tap(activity.findViewById(R.id.tv_submit));
        assertEquals("确定提交答案吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        dialogButton(R.id.tv_confirm);
        // Submitting closes the practice; the result is scored on the device: 2 of 3 right gives
        // 66.7%, with q2 wrong and q3 right.
        assertTrue(activity.isFinishing());
        TaskResultActivity result = next(TaskResultActivity.class);
        TaskResultFragment resultFragment = root(result);
        pageLoaded(resultFragment);
        assertEquals("1.1 加法", text(result, R.id.tv_name));
        assertEquals("已答3题", text(result, R.id.tv_finished_count));
        assertEquals("正确率：66.7%", text(result, R.id.tv_right_rate));
        JsonArray rows = sentToPage(resultFragment).getAsJsonArray();
        assertEquals(0, rows.get(1).getAsJsonObject().get("rightFlag").getAsInt());
        assertEquals(1, rows.get(2).getAsJsonObject().get("rightFlag").getAsInt());
        // The list now counts the three submitted questions as done out of eight.
        assertEquals("已做题3/8", text(list, R.id.tv_que_info));
        // Asks the API for subject 11's wrong questions, page 1 with 20 per page; q2, answered
        // wrong, comes first.
        GetWrongListJson json = new GetWrongListJson();
        json.setSubjectId("11");
        json.setPage(1);
        json.setPageSize(20);
        assertEquals("q2", ApiCreator.getApiService().getWrongList(json).blockingFirst().getData().getList().get(0).getQuestionId());

        tap(row(tree, 0).findViewById(R.id.tv_title));
        // Unfolds chapter 0 again and taps the edit icon in row 2, which opens a practice starting
        // at q4.
        tap(row(tree, 2).findViewById(R.id.iv_edit));
        activity = rotate(next(PracticeQueActivity.class));
        fragment = root(activity);
        pageLoaded(fragment);
        assertEquals("q4", sentToPage(fragment).getAsJsonObject().get("questionId").getAsString());
        fragment.selectAnswer("√");
        // Leaving after an answer asks first; once confirmed, the screen closes and the done count
        // stays at 3 of 8.
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        dialogButton(R.id.tv_confirm);
        assertTrue(activity.isFinishing());
        assertEquals("已做题3/8", text(list, R.id.tv_que_info));
    }

    private PracticeListActivity openPractice() {
        // Starts the practice centre through the manager, as the host app would, and returns the
        // list screen.
        EnterManager.getInstance().startExercisesCenter(host());
        return next(PracticeListActivity.class);
    }

    /**
     * Idles, scrolls the position into view and idles again, so the row has a view holder even if
     * it began off screen.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each picker row contains its own option list under recycler_view.
     */
    private static RecyclerView grid(View picker, int row) {
        return picker.findViewById(row).findViewById(R.id.recycler_view);
    }

    /**
     * Casts the row's adapter to MySelectItemAdapter of BaseInfoBean; the returned data items
     * carry the selected state that the tests check.
     */
    @SuppressWarnings("unchecked")
    private static List<BaseInfoBean> selected(View picker, int row) {
        return ((MySelectItemAdapter<BaseInfoBean>) grid(picker, row).getAdapter()).getData();
    }
}
