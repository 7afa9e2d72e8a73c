package com.dravadex.yunduoketang.database.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.net.response.bean.SubjectResponse;
import com.dravadex.yunduoketang.view.typeEnum.ThemeModeEnum;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {
    private Database db;

    @Before
    public void open() {
        // the database the application itself opens for its one DaoSession
        db = YunApplation.getYunApplation().getMDaoSession().getDatabase();
    }

    @Test
    public void courseIsStoredAndLoadedThroughCourseDao() {
        Course course = new Course(null, 7L, "数学", 99.5, 80.0, null, 1, 2, "c.png", 10, 0, 1, 1, 0, 12, 3, 1, 1);
        long id = YunApplation.getYunApplation().getMDaoSession().getCourseDao().insert(course);
        assertEquals(Long.valueOf(id), course.getId());

        // a new session has an empty identity scope, so the row is read back from SQLite
        Course loaded = new DaoMaster(db).newSession().getCourseDao().load(id);
        assertEquals(Long.valueOf(7L), loaded.getClassTypeId());
        assertEquals("数学", loaded.getName());
        assertEquals(99.5, loaded.getOriginalPrice(), 0);
        assertNull(loaded.getVipPrice());
        assertEquals("c.png", loaded.getCover());
        assertEquals(Integer.valueOf(12), loaded.getCourseNum());
        assertEquals(Integer.valueOf(3), loaded.getComId());
        assertEquals(Integer.valueOf(1), loaded.getMeetFlag());
    }

    @Test
    public void mainActivityQueryReturnsFooterMenusBySequence() {
        MenuBarBeanDao dao = YunApplation.getYunApplation().getMDaoSession().getMenuBarBeanDao();
        dao.insert(menu("个人中心", 2, "appFoot"));
        dao.insert(menu("首页头部", 0, "appHead"));
        dao.insert(menu("选课中心", 0, "appFoot"));
        dao.insert(menu("优智多", 1, "appFoot"));

        List<MenuBarBean> menus = new DaoMaster(db).newSession().getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appFoot")).orderAsc(MenuBarBeanDao.Properties.Sequence).list();
        assertEquals(3, menus.size());
        assertEquals("选课中心", menus.get(0).getName());
        assertEquals("优智多", menus.get(1).getName());
        assertEquals("个人中心", menus.get(2).getName());
    }

    @Test
    public void courseListRowsWithTheSameIdAreReplaced() {
        CourseListDao dao = new DaoMaster(db).newSession().getCourseListDao();
        dao.insertOrReplace(new SubjectResponse.DataBean(5L, "旧"));
        dao.insertOrReplace(new SubjectResponse.DataBean(5L, "新"));
        List<SubjectResponse.DataBean> rows = new DaoMaster(db).newSession().getCourseListDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("新", rows.get(0).getName());
    }

    @Test
    public void storedTemplateStylePicksThemeModesWithFallback() {
        new DaoMaster(db).newSession().getTemplateStyleDao().insert(new TemplateStyle(null, 2, 9, 1, "themeTwo"));
        TemplateStyle style = new DaoMaster(db).newSession().getTemplateStyleDao().loadAll().get(0);
        assertEquals("themeTwo", style.getThemeColor());
        assertEquals(1, style.wrapFlag);
        assertEquals(ThemeModeEnum.MODE_TWO, ThemeModeEnum.getTypeEnumByCodeWithDeafultType(style.indexTemplateStyle, ThemeModeEnum.MODE_ONE));
        assertEquals(ThemeModeEnum.MODE_ONE, ThemeModeEnum.getTypeEnumByCodeWithDeafultType(style.personalCenterTemplateStyle, ThemeModeEnum.MODE_ONE));
    }

    private static MenuBarBean menu(String name, int sequence, String pageType) {
        MenuBarBean bean = new MenuBarBean();
        bean.setName(name);
        bean.setSequence(sequence);
        bean.setPageType(pageType);
        return bean;
    }
}
