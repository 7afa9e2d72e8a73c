// The app sends the analysed questions with onload(list) and jumps to one with doScroll(index).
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
    var html = "";
    (data || []).forEach(function (item, i) {
        var q = item.questionVo || {}, flag = item.rightFlag == 1 ? "right" : "wrong";
        html += '<div class="q" id="q' + i + '"><div>' + (i + 1) + ". " + (q.stem || "") + "</div>";
        if (q.questionTypeId) labelsOf(q).forEach(function (o) { html += '<div class="opt">' + o[0] + ". " + o[1] + "</div>"; });
        html += '<div class="' + flag + '">你的答案：' + (item.userAnswer || "未答") + "</div>"
            + "<div>正确答案：" + (item.realAnswer || q.answer || "") + "</div>"
            + '<div class="info">解析：' + (q.explanation || "") + "</div></div>";
    });
    document.getElementById("list").innerHTML = html;
}
function doScroll(index) {
    var el = document.getElementById("q" + index);
    if (el) el.scrollIntoView();
}
