/*
 * Shows a paged list of comments for one topic inside this layout, with a sort menu and a toggle
 * that narrows the list to the topic owner's comments. bindTopic stores the topic and starts the
 * first fetch; getCommentData posts the topic key, page, sort and optional owner filter, and each
 * successful page is appended through appendComments, which creates one item view per comment. The
 * comments list and the itemViews map, keyed by comment _id, are kept in step with the views
 * inside listContainer. While the view is attached to a window it receives EventBus events for
 * likes, reports, deletions, new comments and new replies, and either patches single items in
 * place or reloads from page one.
 */
package com.lorbenix.fascinated.article.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.http.HttpClient;
import com.http.HttpError;
import com.http.callback.StringResponseHandler;
import com.lorbenix.fascinated.article.R;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.fascinated.userlogin.LoginManager;
import com.lorbenix.parser.CommentJsonParser;
import com.lorbenix.productdatainfo.api.ApiUrls;
import com.lorbenix.productdatainfo.base.CommentBean;
import com.lorbenix.productdatainfo.base.CommentCreateBean;
import com.lorbenix.productdatainfo.base.ReplyCreateBean;
import com.lorbenix.productdatainfo.base.TopicBean;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.CountFormatter;
import com.lorbenix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class TopicCommentListView extends LinearLayout implements View.OnClickListener {
	public TextView commentNumText;
	public TextView sortText;
	public ImageView sortIcon;
	public ImageView landlordIcon;
	public View landlordLine;
	public RelativeLayout landlordLayout;
	public RelativeLayout sortLayout;
	public RelativeLayout noDataLayout;
	public TextView noDataText;
	private LinearLayout progressView;
	private LinearLayout listContainer;
	public TextView seeMoreText;
	public RelativeLayout seeMoreLayout;
	/**
	 * Null whenever the menu is not on screen, because its dismiss listener and every option click
	 * clear it.
	 */
	private PopupWindow sortPopup;
	/**
	 * Latest comment built locally after the user posts under the "1" sort; appendComments drops
	 * it when a later page arrives, because the server then returns it too.
	 */
	public CommentBean myComment;
	private String topicKey;
	public String ownerQid;
	/**
	 * Sort code sent as the "sort" parameter; the popup entries set "1", "2" or "3", and the list
	 * starts on "2".
	 */
	private String sortType = "2";
	private String topicType;
	private String tag;
	private String requestId;
	/**
	 * Same order as the item views added to listContainer; a fresh page 1 empties both.
	 */
	protected List<CommentBean> comments = new ArrayList<CommentBean>();
	/**
	 * One item view per comment _id, so single items can be rebound or removed without rebuilding
	 * the list; a second view with the same _id replaces the earlier map entry.
	 */
	private Map<String, TopicCommentItemView> itemViews = new HashMap<>();
	/**
	 * Next page to request, starting at 1; it advances only when a response carries at least one
	 * comment, and setting it back to 1 makes the next response replace the whole list.
	 */
	public int page = 1;
	private TopicBean topicBean;
	/**
	 * Callbacks to the host screen: list loaded, a forced refresh, the new participation count,
	 * and a report of type "11".
	 */
	public interface OnCommentChangeListener {
		public void onListLoaded();
		public void onDataChanged(String type);
		public void onCommentCountChanged(int count);
		public void onReportSucceeded();
	}
	public OnCommentChangeListener listener;
	public void setOnChangeListener(OnCommentChangeListener listener) {
		this.listener = listener;
	}
	/**
	 * Bound to the Looper of the thread that builds the view, and used only to delay the
	 * onListLoaded callback.
	 */
	Handler handler = new Handler();
	public TopicCommentListView(Context context) {
		super(context);
		initViews();
	}
	
	public TopicCommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		// Attaches the layout's children directly to this view, so every findViewById below
		// searches that inflated tree.
		inflate(getContext(), R.layout.topic_comment_list_frag, this);
		commentNumText = (TextView) findViewById(R.id.tv_comment_num);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
		noDataText = (TextView) findViewById(R.id.tv_nodata);
		sortLayout = (RelativeLayout) findViewById(R.id.rl_sort);
		sortIcon = (ImageView) findViewById(R.id.iv_sort);
		sortText = (TextView) findViewById(R.id.tv_sort);
		landlordLayout = (RelativeLayout) findViewById(R.id.layout_landlord);
		landlordLine = findViewById(R.id.v_landlord_line);
		landlordIcon = (ImageView) findViewById(R.id.iv_landlord);
		listContainer = (LinearLayout) findViewById(R.id.pull_list);
		progressView = (LinearLayout) findViewById(R.id.refresh_progress);
		seeMoreLayout = (RelativeLayout) findViewById(R.id.see_more_lay);
		seeMoreText = (TextView) findViewById(R.id.see_more_comment);
		seeMoreText.setOnClickListener(this);
		
	}
	
	/**
	 * Topics of type 2 use the answer-count text and all other types use the comment-count text,
	 * both filled from topic.comments.
	 */
	public void setCommentNum(TopicBean topic){
    	if (topic.type == 2) {
    		commentNumText.setText(getResources()
    				.getString(R.string.answer_num_text, topic.comments));
    	} else {
    		commentNumText.setText(getResources()
    				.getString(R.string.comment_num_text, topic.comments));
    	}
    }
    
    /**
     * Switches the icon and divider between the owner-only state and the normal state; it only
     * changes the display and triggers no fetch.
     */
    public void updateLandlordIcon(boolean isLandlord) {
    	if (isLandlord) {
    		landlordLine.setVisibility(View.VISIBLE);
    		landlordIcon.setImageResource(R.drawable.topic_landlord_icon);
    	} else {
    		landlordLine.setVisibility(View.GONE);
    		landlordIcon.setImageResource(R.drawable.topic_unlandlord_icon);
    	}
    }
	/**
	 * Must run before any fetch or event handling, because the response code and the new-comment
	 * handler read topicBean. It resets page to 1 so that rebinding replaces the list.
	 */
	public void bindTopic(final TopicBean topic, String tag) {
		this.topicBean = topic;
		this.topicKey = topic.topicKey;
		this.topicType = String.valueOf(topic.type);
		this.tag = tag;
		requestId = topic.reqid;
		page = 1;
		getCommentData();
		sortLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSortPopup();
			}
		});
		landlordLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty ownerQid means the filter is off, so one click sets it to the topic
				// author's qid and the next clears it; the stat event is logged only when the
				// filter is turned on.
				if (TextUtils.isEmpty(ownerQid)) {
					updateLandlordIcon(true);
					ownerQid = topic.userQid;
					StatHelper.onEvent("topicdetail", "click", topicType, topicKey, "viewowner", requestId);
				} else {
					updateLandlordIcon(false);
					ownerQid = "";
				}
				// Either way the list is fetched again from page 1 so that it matches the new
				// filter.
				reloadComments();
			}
		});
		setCommentNum(topic);
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * EventBus delivers here only while the view is attached. Intents whose "topickey" extra names
	 * a different topic are ignored; intents without that extra are handled by every list.
	 */
	@Subscribe
	public void getEventBus(Intent intent) {
		if (intent != null) {
			String topickey = intent.getStringExtra("topickey");
			if (topickey != null && !TextUtils.equals(topickey, topicKey)) {
				return;
			}
		} else {
			return;
		}
		// A like toggle: zan_success 1 marks the comment as liked and adds one to agree, and any
		// other value, including a missing extra (0), unmarks it and subtracts one.
		if ("ACTION_COMMENT_ZAN".equals(intent.getAction())) {
	        int result = intent.getIntExtra("zan_success", 0);
	        String commentId = intent.getStringExtra("comment");
	        if (comments == null) {
	        	return;
	        }
	        for (int i = 0; i < comments.size(); i++) {
	        	if (commentId.equals(comments.get(i)._id)) {
	        		if (result == 1) {
	        			comments.get(i).is_agree = 1;
	        			comments.get(i).agree++;
	        		} else {
	        			comments.get(i).is_agree = 0;
	        			comments.get(i).agree--;
	        		}
	        		updateCommentItem(comments.get(i));
	        		break;
	        	}
	        }
		} else if ("ACTION_REPORT_SUCCESS".equals(intent.getAction())) {
        	String type = intent.getStringExtra("type");
        	
        	// Type "11" only notifies the host; no comment is removed.
        	if ("11".equals(type)) {
        		if (listener != null) {
            		listener.onReportSucceeded();
            	}
        		return;
        	} else if ("4".equals(type)) {
        		String refId = intent.getStringExtra("key");
        		if (comments != null) {
        			for (int i = 0; i < comments.size(); i++) {
                        if (refId.equals(comments.get(i)._id)) {
                        	removeCommentItem(comments.get(i));
                        	comments.remove(i);
                        	break;
                        }
                    }
                }
        		page = 1;
        		getCommentData();
            }
        } else if ("ACTION_COMMENT_DELETE".equals(intent.getAction())) {
			// Same removal and reload as a type "4" report, keyed by the "key" extra.
			String refId = intent.getStringExtra("key");
			if (comments != null) {
	            for (int i = 0; i < comments.size(); i++) {
	                if (refId.equals(comments.get(i)._id)) {
	                	removeCommentItem(comments.get(i));
	                	comments.remove(i);
	                	break;
	                }
	            }
            }
            page = 1;
        	getCommentData();
		}
	}
	
	/**
	 * The menu does not open while the list is empty, since a sort would have nothing to reorder.
	 */
	private void showSortPopup() {
		if (comments == null || comments.isEmpty()) {
			return;
		}
		// Reached only when a popup object still exists; after any dismissal it is null and a new
		// one is built.
		if (sortPopup != null) {
			sortPopup.showAsDropDown(sortText);
			return;
		}
		createSortPopup();
	}
	
	/**
	 * Builds the three-option sort menu, shows it under the sort label, and marks the current
	 * sortType in the highlight colour with the other two in grey.
	 */
	private void createSortPopup(){
		View topView = LayoutInflater.from(getContext()).inflate(
				R.layout.topic_comment_sort_view, null);
		LinearLayout defaultLayout = (LinearLayout) topView.findViewById(R.id.layout_default);
		LinearLayout newLayout = (LinearLayout) topView.findViewById(R.id.layout_new);
		LinearLayout hotLayout = (LinearLayout) topView.findViewById(R.id.layout_hot);
		TextView defaultText = (TextView) topView.findViewById(R.id.tv_default);
		TextView newText = (TextView) topView.findViewById(R.id.tv_new);
		TextView hotText = (TextView) topView.findViewById(R.id.tv_hot);
		if ("1".equals(sortType)) {
			defaultText.setTextColor(0xffffda01);
			newText.setTextColor(0xff404040);
			hotText.setTextColor(0xff404040);
		} else if ("2".equals(sortType)) {
			defaultText.setTextColor(0xff404040);
			newText.setTextColor(0xffffda01);
			hotText.setTextColor(0xff404040);
		} else if ("3".equals(sortType)) {
			defaultText.setTextColor(0xff404040);
			newText.setTextColor(0xff404040);
			hotText.setTextColor(0xffffda01);
		}
		// The root view is stored as each option's tag so that the click handler can reach all
		// three labels and recolour them.
		defaultLayout.setTag(topView);
		defaultLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				View defaultView = (View) v.getTag();
				TextView defaultText = (TextView) defaultView.findViewById(R.id.tv_default);
				TextView newText = (TextView) defaultView.findViewById(R.id.tv_new);
				TextView hotText = (TextView) defaultView.findViewById(R.id.tv_hot);
				// The new sort is set before reloadComments because getCommentData reads sortType
				// when it builds the request.
				sortType ="1";
				reloadComments();
				if (sortText != null) {
					defaultText.setTextColor(0xffffda01);
					newText.setTextColor(0xff404040);
					hotText.setTextColor(0xff404040);
					sortText.setText("时间正序");
				}
				
				StatHelper.onEvent("topicdetail", "click", topicType, topicKey, "defaultsort", requestId);
				// Dismissing also runs the dismiss listener, which clears the field again;
				// clearing it here makes the next open build a fresh menu whose highlight matches
				// the new sort.
				if (sortPopup != null && sortPopup.isShowing()) {
					sortPopup.dismiss();
					sortPopup = null;
				}
			}
		});
		newLayout.setTag(topView);
		newLayout.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						View topView = (View) v.getTag();
						sortType ="2";
						reloadComments();
						TextView defaultText = (TextView) topView.findViewById(R.id.tv_default);
						TextView newText = (TextView) topView.findViewById(R.id.tv_new);
						TextView hotText = (TextView) topView.findViewById(R.id.tv_hot);
						if (sortText != null) {
							defaultText.setTextColor(0xff404040);
							newText.setTextColor(0xffffda01);
							hotText.setTextColor(0xff404040);
							sortText.setText("时间倒序");
						}
						
						StatHelper.onEvent("topicdetail", "click", topicType, topicKey, "newsort", requestId);
						if (sortPopup != null && sortPopup.isShowing()) {
							sortPopup.dismiss();
							sortPopup = null;
						}
					}
				});
		hotLayout.setTag(topView);
		hotLayout.setOnClickListener(new OnClickListener() {			
					@Override
					public void onClick(View v) {
						View topView = (View) v.getTag();
						sortType ="3";
						reloadComments();
						TextView defaultText = (TextView) topView.findViewById(R.id.tv_default);
						TextView newText = (TextView) topView.findViewById(R.id.tv_new);
						TextView hotText = (TextView) topView.findViewById(R.id.tv_hot);
						if (sortText != null) {
							defaultText.setTextColor(0xff404040);
							newText.setTextColor(0xff404040);
							hotText.setTextColor(0xffffda01);
							sortText.setText("最热排序");
						}
						
						StatHelper.onEvent("topicdetail", "click", topicType, topicKey, "hotsort", requestId);
						if (sortPopup != null && sortPopup.isShowing()) {
							sortPopup.dismiss();
							sortPopup = null;
						}
					}
				});
		// Wraps its content, so the menu takes the size of the inflated layout.
		sortPopup = new PopupWindow(topView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
			public void onDismiss() {
            	sortPopup = null;
            }
        });
		// Focusable with outside touch enabled, so a tap outside or the back key closes the menu.
		// The transparent background is set because PopupWindow relies on a background to handle
		// these outside dismissals on older Android versions.
		sortPopup.setFocusable(true);
		sortPopup.setOutsideTouchable(true);
        sortPopup.setTouchable(true);
        sortPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sortPopup.showAsDropDown(sortText);
	}
	
	/**
	 * Starts again at page 1; the response handler then clears both the list and the item views
	 * before adding the new page.
	 */
	public void reloadComments() {
		page = 1;
		getCommentData();
	}
	
    /**
     * Requests one page and shows the progress view; the see-more click handler uses that view's
     * visibility as an in-flight flag.
     */
    protected void getCommentData() {
    	if (progressView != null) {
    		progressView.setVisibility(View.VISIBLE);
    	}
        final HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("topic_key", topicKey);
        parms.put("type", topicType);
        parms.put("page", page + "");
        // Offset is always 0 and size always 10, so paging depends only on the page number.
        parms.put("offset", 0 + "");
        parms.put("size", 10 + "");
        parms.put("sort", sortType);
        if (!TextUtils.isEmpty(tag)) {
        	parms.put("tag", tag);
        }
        // Only the topic owner's comments when the owner filter is on
        if (!TextUtils.isEmpty(ownerQid)) {
            parms.put("owner", ownerQid);
        }
        HttpClient.getInstance().request(getContext(), ApiUrls.decorate(ApiUrls.commentFetchUrl()), parms, new StringResponseHandler() {
            @Override
            public void onError(HttpError error, Exception e) {
            	if (progressView != null) {
            		progressView.setVisibility(View.GONE);
            	}
            	// Network failures show the generic error toast, and the progress view is hidden
            	// so that see-more works again.
            	showError(null);
            }

            @Override
            public void onText(String string) {
                try {
                	if (progressView != null) {
                		progressView.setVisibility(View.GONE);
                	}
                    JSONObject result = new JSONObject(string);
                    int err = result.optInt("errno");
                    String errStr = result.optString("errmsg");
                    if (err == 0) {
                    	// The reset happens before parsing, so a page-1 response with no data
                    	// still empties the list and shows the empty state.
                    	if (comments != null && page == 1) {
                        	comments.clear();
                        	listContainer.removeAllViews();
                        }
                    	int count = 0;
                    	int next = 0;
                    	if (result.has("extra")) {
                    		JSONObject extra = result.optJSONObject("extra");
                            // "partake" becomes the topic's total count and is reported to the
                            // listener. The heading uses "count" for answer topics (type 2) and
                            // the partake total for other types.
                            topicBean.comments = extra.optInt("partake");
                            count = extra.optInt("count");
                            next = extra.optInt("next");
                            if (listener != null) {
                            	listener.onCommentCountChanged(topicBean.comments);
                            }
                            if (commentNumText != null) {
                            	if (topicBean.type == 2) {
                            		commentNumText.setText(getResources()
                            				.getString(R.string.answer_num_text, count));
                            	} else {
                            		commentNumText.setText(getResources()
                            				.getString(R.string.comment_num_text, topicBean.comments));
                            	}
                            }
                        }
                        JSONArray datas = result
                                .optJSONArray("data");
                        // A page is counted as consumed only when it has items. An empty later
                        // page leaves page unchanged and simply keeps the existing list with
                        // see-more visible.
                        if (datas != null && datas.length() > 0) {
                            List<CommentBean> beans = CommentJsonParser.parseTopicComments(datas.toString(), topicBean);
                            appendComments(beans);
                            page++;
                        } else {
                        	if (comments == null || comments.size() == 0) {
                        		if (noDataText != null) {
                        			noDataLayout.setVisibility(View.VISIBLE);
                        			// The empty-state text depends on the filter: with the owner
                        			// filter on, an empty list means the owner has not commented.
                        			if (TextUtils.isEmpty(ownerQid)) {
                        				noDataText.setText(getResources()
                        						.getString(R.string.no_comment_text));
                        			} else {
                            			noDataText.setText(getResources()
                            					.getString(R.string.owner_too_lazy_text));
                        			}
                        		}
                        		if (seeMoreLayout != null) {
                        			seeMoreLayout.setVisibility(View.GONE);
                        		}
                        	} else {
                        		if (noDataLayout != null) {
                        			noDataLayout.setVisibility(View.GONE);
                        		}
                        		if (seeMoreLayout != null) {
                        			seeMoreLayout.setVisibility(View.VISIBLE);
                        		}
                        	}
                        }
                        // next == 1 means more pages exist, which selects the "show all … num"
                        // texts. Any other value selects the plain "show all" texts, and onClick
                        // treats those as the end of the list.
                        if (next == 1) {
                        	if (topicBean.type == 2) {
                        		seeMoreText.setText(getResources().
                        				getString(R.string.show_all_answer_num_text));
                        	} else {
	                        	seeMoreText.setText(getResources().
	                        			getString(R.string.show_all_comment_num_text));
                        	}
                        } else {
                        	if (topicBean.type == 2) {
                        		seeMoreText.setText(getResources().
                        				getString(R.string.show_all_answer));
                        	} else {
	                        	seeMoreText.setText(getResources().
	                        			getString(R.string.show_all_comment));
                        	}
                        }
                    } else {
                        // A non-zero errno shows the server's errmsg, or the generic network text
                        // when errmsg is empty. Parse errors and exceptions from the UI updates
                        // also fall through to the generic text.
                        showError(errStr);
                    }
                } catch (Exception e) {
                	showError(null);
                }
            }
        });
    }
    
    /**
     * The application context is used for the toast, so it does not depend on this view's context.
     */
    protected void  showError(String error){
        error = TextUtils.isEmpty(error) ? AppContext.getContext().getString(R.string.Net_Error) : error;
        ToastUtils.showShort(AppContext.getContext(), error);
    }
    
    @Subscribe
    public void refreshCommentData(CommentCreateBean data) {
    	// Only comments posted to this topic are handled. Under sort "1" the new comment belongs
    	// at the end of the loaded list, so it is built locally from the login info and appended;
    	// every other sort reloads page 1 so the server can place it.
    	if (!TextUtils.isEmpty(data.key) && 
    			(TextUtils.equals(data.key, topicKey))) {
    		if ("1".equals(sortType)) {
    			if (comments != null ) {
    				myComment = new CommentBean();
    				myComment._id = data.id;
    				myComment.images = data.imgs;
    				myComment.content = data.content;
    				myComment.face_url = LoginManager.getInstance2().getUserInfo().mAvatorUrl;
    				myComment.qid = LoginManager.getInstance2().getQid();
    				myComment.identity = LoginManager.getInstance2().getUserInfo().identity;
    				myComment.ctime = CountFormatter.formatDate(new Date());
    				myComment.nick_name = LoginManager.getInstance2().getUserInfo().mNickname;
    				myComment.topicKey = topicKey;
    				myComment.topicType = topicBean.type;
    				comments.add(myComment);
    				// The position is taken from indexOf, which is the last index because the
    				// comment was just added.
    				addCommentItem(myComment, comments.indexOf(myComment));
    				// The local count goes up by one so that the heading and listener change
    				// without waiting for a fetch.
    				topicBean.comments += 1;
    				if (listener != null) {
                    	listener.onCommentCountChanged(topicBean.comments);
                    }
    				if (data.type == 2) {
                    	commentNumText.setText(getResources().
                    			getString(R.string.answer_num_text, topicBean.comments));
                	} else {
                		commentNumText.setText(getResources().
                    			getString(R.string.comment_num_text, topicBean.comments));
                	}
    			} else {
    				page = 1;
    				if (listener != null) {
                    	listener.onDataChanged("comment");
                    }
    				getCommentData();
    			}
    		} else {
    			page = 1;
    			if (listener != null) {
                	listener.onDataChanged("comment");
                }
    			getCommentData();
    		}
    	}
    }
    @Subscribe
    public void refreshReplyData(ReplyCreateBean data) {
    	if (data != null) {
            if (comments != null) {
				for (int i = 0; i < comments.size(); i++) {
					// The reply is attached to the comment whose _id equals fcomment_id. A
					// reply_nick is set only when the reply targets someone other than the
					// comment's author, and the newest reply goes first in replys.
					if (comments.get(i)._id.equals(data.fcomment_id)) {
						CommentBean.ReplyBean bean = new CommentBean.ReplyBean();
						bean.nick_name = LoginManager.getInstance2().getUserInfo().getDisplayName();
						if (!data.tnick_name.equals(comments.get(i).nick_name)) {
							bean.reply_nick = data.tnick_name;
						}
						bean.content = data.content;
						if (comments.get(i).replys != null) {
							comments.get(i).replys.add(0, bean);
						} else {
							comments.get(i).replys = new ArrayList<>();
							comments.get(i).replys.add(bean);
						}
						comments.get(i).reply += 1;
						updateCommentItem(comments.get(i));
						break;
					}
				}
			}
			// The reply also raises the topic's total by one, so the participation count covers
			// replies as well as top-level comments.
			if (topicBean != null) {
				topicBean.comments += 1;
				if (listener != null) {
                	listener.onCommentCountChanged(topicBean.comments);
                }
				if (topicBean.type == 2) {
                	commentNumText.setText(getResources().
                			getString(R.string.answer_num_text, topicBean.comments));
            	} else {
            		commentNumText.setText(getResources().
                			getString(R.string.comment_num_text, topicBean.comments));
            	}
			}
    	} else {
    		// Without event data the only option is a full reload from page 1.
    		page = 1;
        	getCommentData();
    	}
    }
    
    /**
     * Merges a parsed page into the list and adds the views. On page 1 the list is cleared again.
     * On later pages the locally added comment is removed first, because the server now returns it
     * in its real position.
     */
    private void appendComments(List<CommentBean> appendList) {
        if (appendList != null) {
        	if (comments == null) {
        		comments = new ArrayList<>();
        	}
        	if (page == 1) {
        		comments.clear();
        	} else if (myComment != null && comments.contains(myComment)) {
        		// The locally added comment comes back from the server with the next page
        		comments.remove(myComment);
        		removeCommentItem(myComment);
        	}
            if (comments != null) {
                comments.addAll(appendList);
            }
            // Positions passed to the item views are indexes within this batch, counted from 0.
            addCommentItems(appendList);
            // onListLoaded is delayed by 200 ms and runs on the handler's thread after the new
            // item views have been added.
            handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (listener != null) {
						listener.onListLoaded();
					}
				}
			}, 200);
            if (noDataLayout != null) {
            	noDataLayout.setVisibility(View.GONE);
            }
            if (seeMoreLayout != null) {
    			seeMoreLayout.setVisibility(View.VISIBLE);
    		}
        }
    }
    
    private void addCommentItems(List<CommentBean> list) {
    	for (int i = 0; i < list.size(); i++) {
    		addCommentItem(list.get(i), i);
    	} 	
    }
    
    private void addCommentItem(CommentBean bean, int position) {
    	if (listContainer == null || getContext() == null) {
    		return;
    	}
    	// Each item view shows at most one reply preview and is registered under its comment _id
    	// for later updates and removals.
    	TopicCommentItemView itemView = new TopicCommentItemView(getContext(), tag);
    	itemView.setReplyItemCount(1);
    	itemView.bindData(bean, position);
    	listContainer.addView(itemView);
    	itemViews.put(bean._id, itemView);
    }
    
    private void removeCommentItem(CommentBean bean) {
    	if (listContainer == null) {
    		return;
    	}
    	// Views are found through the map rather than by position, so the comments list can be
    	// changed before or after this call.
    	TopicCommentItemView itemView = itemViews.get(bean._id);
    	if (itemView != null) {
    		listContainer.removeView(itemView);
    		itemViews.remove(bean._id);
    	}
    }
    
    private void updateCommentItem(CommentBean bean) {
    	TopicCommentItemView itemView = (TopicCommentItemView)itemViews.get(bean._id);
    	if (itemView != null) {
    		// The view is rebound with the comment's current index in the list, which is -1 if the
    		// comment has already been removed.
    		itemView.bindData(bean, comments.indexOf(bean));
    	}
    }

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.see_more_comment) {
			// A request already in flight (progress visible) blocks another, so the same page is
			// never fetched twice.
			if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
				return;
			}
			// A fetch runs only while the see-more text is not one of the two end-of-list texts
			// set when next is not 1.
			if (!(getResources()
					.getString(R.string.show_all_comment).equals(seeMoreText.getText().toString()))
					&& !(getResources()
							.getString(R.string.show_all_answer).equals(seeMoreText.getText().toString()))) {
				getCommentData();
			}
		}
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows attachment, so events posted while the view is detached are never
		// delivered to it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
}
