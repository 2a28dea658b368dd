/*
 * Holds a vote's settings, totals and options. The helpers derive an image list, the preview
 * entries and the total count from contents, and ContentBean orders options by position.
 */
package com.lorbenix.productdatainfo.base;

import java.util.ArrayList;
import java.util.List;

public class VoteBean {
    public int type;//投票类型 1文字,2图文
    public long voteSum;
    public int optionSum;//选项数量
    public int peopleSum;//投票人数
    public int expire;//分钟
    public String distDay;//投票周期
    public int optionCnt;//选项总数量
    public int isVoted;//是否已投过票
    public List<ContentBean> contents;
    public List<String> listShow;//列表上显示的投票项，最多显示三个
    public List<String> voteKeys;//投票keys

    public List<ImageBean> getImageList() {
        List<ImageBean> imageList = new ArrayList<>();
        // Adds one ImageBean per option, even when that option's image is null; null or empty
        // contents give an empty list.
        if (contents != null && contents.size() > 0) {
            for (int i = 0; i < contents.size(); i++) {
                imageList.add(new ImageBean(contents.get(i).image));
            }
        }
        return imageList;
    }

    /**
     * 填充ListShow数据,用于发帖列表显示
     */
    public void fillListShow(){
        // Null contents leave listShow as it was.
        if(contents!=null){
            listShow = new ArrayList<String>();
            // The i <= 2 bound keeps at most three previews. Type 2 shows each option's image, and
            // any other type shows its describe text.
            for (int i = 0; i < contents.size() && i<= 2; i++) {
                listShow.add(this.type == 2 ? contents.get(i).image : contents.get(i).describe);
            }
        }
    }

    public void computeVoteSum(){
        // Resetting first keeps repeated calls from adding the counts twice.
        voteSum = 0;
        if(this.contents!=null){
            for (int i = 0; i < this.contents.size(); i++) {
                voteSum += this.contents.get(i).count;
            }
        }
    }

    public static class ContentBean implements Comparable {
        public String image;//类型为图片url，文字类型描述
        public String describe;
        public String key;
        public long count;//投票数量
        public boolean isVoted;
        public int position;//顺序


        public int compareByPosition(ContentBean contentBean) {
            // Ascending order by position. Example: positions 1 and 3 give -2, so the first option
            // sorts ahead.
            return position - contentBean.position;//升序排列
        }

        @Override
        public int compareTo(Object o) {
            // The raw Comparable casts its argument, so comparing with anything but a ContentBean
            // throws ClassCastException.
            return compareByPosition((ContentBean) o);
        }
    }
}
