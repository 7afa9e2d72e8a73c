/*
 * Plain holder of the picker choice: a type plus subject, stage, grade, version and book beans.
 * BaseInfoSPHelper stores it as Gson JSON, so the field names are the JSON keys, and renaming a
 * field leaves that field unread from an older saved value. The type's id decides which parts are
 * used: id 0 uses subject and grade, and any other id uses version and books.
 */
package cn.com.velveno.taskcenter.sp;

import cn.com.velveno.taskcenter.beans.baseinfo.BooksItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.GradeItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.StageItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.SubjectItemBean;
import cn.com.velveno.taskcenter.beans.baseinfo.VersionItemBean;
import cn.com.velveno.taskcenter.beans.topic.SelectTypeBean;

public class SelectQueInfoObj {

    /**
     * Checked first by the practice list; when it is null, the picker opens and nothing is loaded.
     */
    private SelectTypeBean type;

    private SubjectItemBean subject;

    private StageItemBean stage;

    private GradeItemBean grade;

    private VersionItemBean version;

    private BooksItemBean books;

    public SelectTypeBean getType() {
        return type;
    }

    public void setType(SelectTypeBean type) {
        this.type = type;
    }

    public SubjectItemBean getSubject() {
        return subject;
    }

    public void setSubject(SubjectItemBean subject) {
        this.subject = subject;
    }

    public StageItemBean getStage() {
        return stage;
    }

    public void setStage(StageItemBean stage) {
        this.stage = stage;
    }

    public GradeItemBean getGrade() {
        return grade;
    }

    public void setGrade(GradeItemBean grade) {
        this.grade = grade;
    }

    public VersionItemBean getVersion() {
        return version;
    }

    public void setVersion(VersionItemBean version) {
        this.version = version;
    }

    public BooksItemBean getBooks() {
        return books;
    }

    public void setBooks(BooksItemBean books) {
        this.books = books;
    }
}
