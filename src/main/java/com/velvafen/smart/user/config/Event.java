package com.velvafen.smart.user.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tracked event of the server config (GET /event/config/list). type 1 is a click on a view,
 * found either by viewId plus className or by viewTree, the path from the window root (one
 * ViewTreeChild per depth); type 2 is the opening of the page. expression is evaluated by
 * SmartExpression when the event fires.
 * <p>
 * JSON: {"id", "type", "viewId", "className", "fullScreen", "expression",
 * "viewTree": [{"className", "childCount", "index"}, ...]}.
 */
public class Event {

    private long id;
    private long type;
    private String viewId;
    private String className;
    private boolean fullScreen;
    private String expression;
    private List<ViewTreeChild> viewTree = new ArrayList<>();

    public static Event fromJson(JSONObject json) throws JSONException {
        Event event = new Event();
        event.id = json.optLong("id");
        event.type = json.optLong("type");
        event.viewId = json.isNull("viewId") ? null : json.optString("viewId", null);
        event.className = json.isNull("className") ? null : json.optString("className", null);
        event.fullScreen = json.optBoolean("fullScreen");
        event.expression = json.isNull("expression") ? null : json.optString("expression", null);
        JSONArray tree = json.optJSONArray("viewTree");
        if (tree != null) {
            for (int i = 0; i < tree.length(); i++) {
                JSONObject child = tree.getJSONObject(i);
                event.viewTree.add(new ViewTreeChild(child.optString("className"),
                        child.optInt("childCount"), child.optInt("index")));
            }
        }
        return event;
    }

    public long getId() {
        return id;
    }

    public long getType() {
        return type;
    }

    public String getViewId() {
        return viewId;
    }

    public String getClassName() {
        return className;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getExpression() {
        return expression;
    }

    public List<ViewTreeChild> getViewTree() {
        return viewTree;
    }

    /**
     * True once every level of a non-empty view tree has been matched.
     */
    public boolean isViewTreeMatched() {
        if (viewTree.isEmpty()) {
            return false;
        }
        for (ViewTreeChild child : viewTree) {
            if (!child.isMatched()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return "Event{id=" + id + ", type=" + type + ", viewId=" + viewId + ", className=" + className + "}";
    }

    /**
     * One level of the path: the view's simple class name, how many children its parent has and
     * its index among them.
     */
    public static class ViewTreeChild {
        private final String className;
        private final int childCount;
        private final int index;
        private volatile boolean matched;

        public ViewTreeChild(String className, int childCount, int index) {
            this.className = className;
            this.childCount = childCount;
            this.index = index;
        }

        public String getClassName() {
            return className;
        }

        public int getChildCount() {
            return childCount;
        }

        public int getIndex() {
            return index;
        }

        public boolean isMatched() {
            return matched;
        }

        public void setMatched(boolean matched) {
            this.matched = matched;
        }
    }
}
