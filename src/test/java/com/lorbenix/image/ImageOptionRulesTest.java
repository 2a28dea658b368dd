/*
 * Checks ImageParser.parseOptions and ImageOptionBean together. Options are parsed and chosen,
 * then parsed again with the earlier bean passed in, and the reloaded bean's toJson is compared
 * with the expected condition.
 */
package com.lorbenix.image;

import com.lorbenix.parser.ImageParser;
import com.lorbenix.productdatainfo.base.HandBookOptionBean;
import com.lorbenix.productdatainfo.base.ImageOptionBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The image filter: a work is a single choice, grades add up; a reload keeps the choices (one the server
 * no longer lists goes first) and the filter goes out as the feed's condition.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageOptionRulesTest {

    @Test
    public void choicesSurviveAReloadAndBecomeTheCondition() throws Exception {
        ImageOptionBean chosen = ImageParser.parseOptions(
                new JSONObject("{rate:['N','R','SR','SSR'], tags_cate:['Skyfall','Moonrise']}"), null, null);
        // A fresh parse, with no earlier bean, starts with the rate's all entry selected.
        assertTrue(chosen.rate.all.isSelected);
        chosen.rate.select(new HandBookOptionBean("SR"), true);
        chosen.rate.select(new HandBookOptionBean("SSR"), true);
        chosen.tags_cate.select(new HandBookOptionBean("Moonrise"), true);
        // tags_cate is single choice, so choosing Skyfall replaces Moonrise.
        chosen.tags_cate.select(new HandBookOptionBean("Skyfall"), true);

        // The new list drops Skyfall and adds Dusk; passing chosen carries the earlier selections
        // over.
        ImageOptionBean reloaded = ImageParser.parseOptions(
                new JSONObject("{rate:['N','R','SR','SSR'], tags_cate:['Moonrise','Dusk']}"), null, chosen);
        // Skyfall is kept although the server no longer lists it, and it is placed first.
        assertEquals("Skyfall", reloaded.tags_cate.list.get(0).name);
        assertEquals(1, reloaded.tags_cate.getSelectedCount());
        // SR and SSR join with a comma, in the order they were chosen.
        assertEquals("{\"rate\":\"SR,SSR\",\"tags_cate\":\"Skyfall\"}", reloaded.toJson());
    }
}
