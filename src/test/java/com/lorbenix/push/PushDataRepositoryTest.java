/*
 * Saves three push messages in the PushDataRepository instance and pages them with queryMessages.
 * The id of the last row of one page is passed as the maxId of the next.
 */
package com.lorbenix.push;

import com.lorbenix.productdatainfo.base.PushDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The system-message list pages the kept push messages newest first: maxId 0 is the first page. */
@RunWith(RobolectricTestRunner.class)
public class PushDataRepositoryTest {

    @Test
    public void pagesFromTheNewestDown() {
        PushDataRepository repository = PushDataRepository.getInstance();
        for (String title : new String[]{"first", "second", "third"}) {
            PushDataInfo info = new PushDataInfo();
            info.title = title;
            repository.save(info);
        }
        // maxId 0 asks for the newest rows; with a limit of 2 that is third, then second.
        List<PushDataInfo> page = repository.queryMessages(0, 2);
        assertEquals("third", page.get(0).title);
        assertEquals("second", page.get(1).title);
        // save gave each row an id; passing second's id returns the rows older than it, starting
        // with first.
        List<PushDataInfo> next = repository.queryMessages(page.get(1).id, 2);
        assertEquals("first", next.get(0).title);
    }
}
