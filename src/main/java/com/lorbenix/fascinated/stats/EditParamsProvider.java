/*
 * Stat parameter modifier that writes page context from StatHelper into each event map in place.
 */
package com.lorbenix.fascinated.stats;

import java.util.HashMap;

/**
 * Adds the page context to every stat event: the current page name and the previous page id,
 * unless the event sets them itself. Events without parameters are left as they are.
 */
public class EditParamsProvider implements StatHelper.ParamsModifier {

    @Override
    public void apply(HashMap<String, String> m) {
        if (m == null) {
            return;
        }
        // A key the event already set is kept. A null page name or previous page id is skipped, so
        // no null values enter the map.
        if (!m.containsKey("pagename") && StatHelper.getCurrentPageName() != null) {
            m.put("pagename", StatHelper.getCurrentPageName());
        }
        if (!m.containsKey("prepage") && StatHelper.getPrePageId() != null) {
            m.put("prepage", StatHelper.getPrePageId());
        }
    }
}
