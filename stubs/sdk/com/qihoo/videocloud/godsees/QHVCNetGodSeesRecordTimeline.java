// Stand-in for the video cloud's recorded-timeline entry (only passed around as a type).
package com.qihoo.videocloud.godsees;

public class QHVCNetGodSeesRecordTimeline {
    public long start;
    public long end;
}
