// The app sends the whole list with onload(list) and leaves edit mode with it; updateEditState,
// selectAll and canCheck drive the check boxes, which report through client.onCheck(index, checked).
// client.removeThisQuestion(index) deletes one question.
var items = [], editing = false, checked = [], waiting = false;
function labelsOf(q) {
    if (q.questionTypeId == 3) return [["√", ""], ["×", ""]];
    try {
        var o = JSON.parse(q.options)[0];
        if (o && Object.keys(o).length) return Object.keys(o).map(function (k) { return [k, o[k]]; });
    } catch (e) {}
    var letters = "ABCDEFGHIJKLMNOPQ".split(""), list = [];
    var n = q.questionTypeId == 1 || q.questionTypeId == 2 ? q.optionNum : q.optionNum - 2;
    for (var i = 0; i < n; i++) list.push([letters[i], ""]);
    return q.questionTypeId == 1 || q.questionTypeId == 2 ? list : list.concat([["√", ""], ["×", ""]]);
}
function onload(data) {
    if (data instanceof Event) return;
    items = data || [];
    editing = false;
    draw();
}
function updateEditState(state) {
    editing = state;
    draw();
}
function selectAll(state) {
    checked = items.map(function () { return state; });
    draw();
}
function canCheck() {
    waiting = false;
}
function check(i) {
    if (waiting) return draw();
    waiting = true;
    checked[i] = !checked[i];
    draw();
    if (window.client) client.onCheck(i, checked[i]);
}
function removeQuestion(i) {
    if (window.client) client.removeThisQuestion(i);
}
function draw() {
    if (!editing) checked = [];
    var html = "";
    items.forEach(function (item, i) {
        var q = item.questionVo || {};
        html += '<div class="q">' + (editing ? '<input type="checkbox" onclick="check(' + i + ')"' + (checked[i] ? " checked" : "") + "> " : "")
            + (i + 1) + ". " + (q.stem || "") + "</div>";
        if (q.questionTypeId) labelsOf(q).forEach(function (o) { html += '<div class="opt">' + o[0] + ". " + o[1] + "</div>"; });
        html += "<div>正确答案：" + (q.answer || "") + '</div><div class="info">' + (item.createDate || "") + " 解析：" + (q.explanation || "") + "</div>"
            + (editing ? "" : '<div class="wrong" onclick="removeQuestion(' + i + ')">删除</div>');
    });
    document.getElementById("list").innerHTML = html;
}
