/*
 * Checks ModelAdapter.getView under Robolectric. The first call, with no convertView, must inflate
 * the layout named on NameHolder and fill it through update. A second call that passes that view
 * back must return the same view and the same tag object, now showing the new item's text. The
 * tags are compared by identity, because the holder is found through the view's tag.
 */
package com.pelbeza.commons.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A list row is inflated from the layout its holder names with @ItemViewId, and recycled rows keep their holder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelAdapterTest {

    /**
     * simple_list_item_1 is a lone TextView with id text1, which both update and the assertions
     * look up.
     */
    @ItemViewId(android.R.layout.simple_list_item_1)
    public static class NameHolder extends ModelAdapter.ViewHolder<String> {
        @Override
        public void update(String item, ModelAdapter<String> modelAdapter) {
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item);
        }
    }

    @Test
    public void inflatesTheHolderLayoutAndUpdatesEachRow() {
        ModelAdapter<String> adapter = new ModelAdapter<>(ApplicationProvider.getApplicationContext(),
                Arrays.asList("北京", "上海"), NameHolder.class);
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        View first = adapter.getView(0, null, parent);
        assertEquals("北京", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        Object holder = first.getTag();
        // Passing first as convertView exercises recycling; a new view or a new holder here fails
        // one of the two assertSame checks.
        View recycled = adapter.getView(1, first, parent);
        assertSame(first, recycled);
        assertSame(holder, recycled.getTag());
        assertEquals("上海", ((TextView) recycled.findViewById(android.R.id.text1)).getText().toString());
    }
}
