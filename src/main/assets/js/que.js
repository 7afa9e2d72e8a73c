// The app sends each question with onload(question) and hears the choice through client.selectAnswer
// ("A", or "A,C" for a multiple-choice question, labels in option order).
var question = null, picked = [];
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
function split(answer) { return answer ? answer.replace(/,/g, "").split("") : []; }
function onload(data) {
    if (!data || data instanceof Event) return;
    question = data;
    picked = split(data.myAnswer);
    draw();
}
function draw() {
    document.getElementById("stem").innerHTML = question.stem || "";
    var html = "";
    labelsOf(question).forEach(function (o, i) {
        html += '<div class="opt' + (picked.indexOf(o[0]) >= 0 ? " on" : "") + '" onclick="pick(' + i + ')">'
            + o[0] + ". " + o[1] + "</div>";
    });
    document.getElementById("opts").innerHTML = html;
}
function pick(i) {
    var labels = labelsOf(question).map(function (o) { return o[0]; }), label = labels[i];
    if (question.questionTypeId == 2) {
        picked = picked.indexOf(label) >= 0 ? picked.filter(function (p) { return p != label; }) : picked.concat([label]);
        picked.sort(function (a, b) { return labels.indexOf(a) - labels.indexOf(b); });
    } else {
        picked = [label];
    }
    draw();
    if (window.client) client.selectAnswer(picked.join(","));
}
