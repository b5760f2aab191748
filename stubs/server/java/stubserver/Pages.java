// Stands in for the rider app's backend server: the H5 pages its WebViews open (study, exam, level, agreements, privacy).
package stubserver;

import stubserver.State.*;

import java.util.List;
import java.util.Map;

final class Pages {
    private final State s;
    private final Api api;

    Pages(State s, Api api) { this.s = s; this.api = api; }

    /** The page for a path, or null when the path is no page. */
    String page(String path, Map<String, String> p) {
        Map<String, String> pages = s.seed.pages;
        switch (path) {
            case "/static/h5/study.html":
                return html("入门学习", pages.get("study") + button("学习完成", "closeStudy"));
            case "/static/h5/explain.html":
                return html("等级说明", pages.get("explain"));
            case "/static/h5/register.html":
            case "/shopmanager/app_ys.html":
                return html("注册协议", pages.get("register"));
            case "/purchase-app/html/privacyAgreement_Hours.html":
                return html("隐私政策", pages.get("privacy"));
            case "/static/h5/agreement.html":
                for (Map<String, String> a : s.seed.agreements)
                    if (a.get("code").equals(p.get("code"))) return html(a.get("title"), a.get("content"));
                return html("协议", "<p>协议不存在</p>");
            case "/static/h5/myLevel.html": {
                Rider x = rider(p);
                if (x == null) return html("我的特权", "<p>登录信息已失效，请重新登录</p>");
                return html("我的特权", "<p>当前等级：<b>" + esc(s.level(x).name) + "</b>，下一等级：" + esc(s.nextLevel(x).name) + "</p>" + pages.get("myLevel"));
            }
            case "/static/h5/examination.html": {
                StringBuilder b = new StringBuilder("<form method=get action='/static/h5/examSubmit'>")
                        .append(hidden("riderCode", p)).append(hidden("loginToken", p));
                int i = 0;
                for (Map<String, String> q : s.seed.exam) {
                    b.append("<p>").append(i + 1).append(". ").append(esc(q.get("q"))).append("</p>");
                    String[] opts = q.get("options").split("\\|");
                    for (int j = 0; j < opts.length; j++)
                        b.append("<label><input type=radio name=q").append(i).append(" value=").append(j).append("> ").append(esc(opts[j])).append("</label><br>");
                    i++;
                }
                return html("入门考试", b + "<p><button type=submit>提交试卷</button></p></form>");
            }
            case "/static/h5/examSubmit": {
                Rider x = rider(p);
                if (x == null) return html("入门考试", "<p>登录信息已失效，请重新登录</p>");
                boolean passed = true;
                for (int i = 0; i < s.seed.exam.size(); i++)
                    passed &= s.seed.exam.get(i).get("answer").equals(p.get("q" + i));
                x.isTest = passed ? 1 : 2;
                return html("入门考试", passed ? "<p>恭喜，考试通过！</p>" + button("完成", "closeExamination")
                        : "<p>很遗憾，考试未通过。</p><p><a href='/static/h5/examination.html?riderCode=" + esc(x.riderCode) + "&loginToken="
                        + esc(p.get("loginToken")) + "'>重新考试</a></p>" + button("返回", "closeStudy"));
            }
            default:
                return null;
        }
    }

    private Rider rider(Map<String, String> p) {
        try { return api.auth(new Api.Req(p, List.of())); } catch (Api.Err e) { return null; }
    }
    private static String button(String text, String bridge) {
        return "<p><button onclick='window.androidVik && window.androidVik." + bridge + "()'>" + text + "</button></p>";
    }
    private static String hidden(String name, Map<String, String> p) {
        return "<input type=hidden name=" + name + " value='" + esc(p.getOrDefault(name, "")) + "'>";
    }
    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }
    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
