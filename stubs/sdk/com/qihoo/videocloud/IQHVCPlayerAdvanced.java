// Stand-in for the video cloud's advanced player interface.
package com.qihoo.videocloud;

public interface IQHVCPlayerAdvanced extends IQHVCPlayer {
}
