/*
 * Lets a user write feedback of up to 240 characters, attach up to three pictures and submit them.
 * Selected pictures live in the shared list Bimp.tempSelectBitmap, which the grid adapter renders
 * with a trailing add tile and which onDestroy clears. On submit, each picture is downscaled,
 * saved again as JPEG and handed to OSSManager for upload, and each OSSEvent adds a returned URL.
 * Once the event count equals the picture count, uploadFeedBack posts the text, OS type, user id
 * and comma-joined URLs through FeedbackAPI. On success it sets RESULT_OK and closes the screen.
 */
package com.melratra.ucarenginner.ui.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melratra.ucarenginner.R;
import com.melratra.ucarenginner.api.FeedbackAPI;
import com.melratra.ucarenginner.base.BaseActivity;
import com.melratra.ucarenginner.bean.EventSelectPhoto;
import com.melratra.ucarenginner.bean.base.BaseResponse;
import com.melratra.ucarenginner.manage.AuthManager;
import com.melratra.ucarenginner.manage.OSSManager;
import com.melratra.ucarenginner.network.okhttp.BaseUICallBack;
import com.melratra.ucarenginner.network.oss.event.OSSEvent;
import com.melratra.ucarenginner.photo.activity.AlbumActivity;
import com.melratra.ucarenginner.photo.activity.GalleryActivity;
import com.melratra.ucarenginner.photo.util.Bimp;
import com.melratra.ucarenginner.photo.util.ImageItem;
import com.melratra.ucarenginner.photo.util.MySubscriber;
import com.melratra.ucarenginner.photo.util.PublicWay;
import com.melratra.ucarenginner.photo.util.Res;
import com.melratra.ucarenginner.tools.ImageUtil;
import com.melratra.ucarenginner.tools.MyUtils;
import com.melratra.ucarenginner.ui.account.DialogSelectPhotoActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    @InjectView(R.id.edt_userback_msg)
    EditText edt_userback_msg;
    @InjectView(R.id.fontNumber)
    TextView fontNumber;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: camera,
     * gallery preview and album.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int TAKE_Gallery = 2;
    private static final int TAKE_ALBUM = 3;
    private GridAdapter adapter;
    private View parentView;
    /**
     * Character limit used both by the remaining-count label and by the check in onClick.
     */
    private int maxLength = 240;
    private TextView rightText;
    /**
     * Path the camera is told to write to; onActivityResult reads it back when the photo returns.
     */
    private String photoPath;
    public static Bitmap bimap;
    /**
     * Comma-joined upload URLs, rebuilt from scratch on each uploadFeedBack call.
     */
    String img = "";
    /**
     * Counts OSSEvents received since the latest submit. It counts events, not distinct URLs.
     */
    int count = 0;
    /**
     * URLs returned by the uploads. Because this is a set, a repeated URL is stored once.
     */
    Set<String> allReturnUrl = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Res.init(this);
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_addpic_unfocused);
        // Registered so the back key handler in onKeyDown can finish every listed activity
        // together.
        PublicWay.activityList.add(this);
        parentView = getLayoutInflater().inflate(R.layout.activity_feedback,
                null);
        setContentView(parentView);
        ButterKnife.inject(this, parentView);

        // The title's submit action calls onClick. It starts disabled and grey until
        // updateRightText sees text or a picture.
        rightText = MyUtils.initTitle(this, "反馈", "提交", this);
        rightText.setClickable(false);
        rightText.setTextColor(getResources().getColor(R.color.text_grey));
        // The watcher callbacks keep the remaining-character label and the submit state current as
        // the text changes.
        edt_userback_msg.addTextChangedListener(this);
        Init();
    }

    /**
     * 上传意见反馈图片
     *
     * @param logImage
     */
    public void uploadFeedBackImages(ArrayList<ImageItem> logImage) {
        // A null or empty list starts no upload, so no OSSEvent arrives and uploadFeedBack is not
        // reached from here.
        if (logImage != null && logImage.size() > 0) {
            // Each picture maps to a local path. toList gathers all paths into one list, so a
            // single upload call covers every picture.
            Observable.from(logImage).map(new Func1<ImageItem, String>() {
                @Override
                public String call(ImageItem imageItem) {
                    Bitmap image = adjustImage(imageItem.getImagePath());
                    // A picture that cannot be decoded is uploaded as it is.
                    return image == null ? imageItem.getImagePath() : saveFile(image);
                }
            }).toList().compose(MyUtils.applySchedulers()).subscribe(new MySubscriber<List<String>>() {
                @Override
                public void next(List<String> strings) {
                    // Upload results come back one by one as OSSEvent through onEvent.
                    OSSManager.upload(strings.toArray(new String[strings.size()]));
                }
            });
        }
    }


    private Bitmap adjustImage(String path) {
        // The first decode, with inJustDecodeBounds set, reads only the size. The second decode
        // uses an integer sample size of width / 300. For example, 1200 px wide gives 4 and about
        // 300 px, while 599 px gives 1 and no shrinking. A width of 300 or less keeps 1. An
        // unreadable file makes the final decode return null, which the caller handles.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        opt.inSampleSize = 1;
        if (opt.outWidth > 300) {
            opt.inSampleSize = opt.outWidth / 300;
        }
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, opt);
    }

    //保存到本地地址
    private String saveFile(Bitmap bm) {
        // Writes the bitmap at JPEG quality 100 into Photo_LJ on external storage, named by the
        // current time in milliseconds. The bitmap is recycled after compressing and must not be
        // used afterwards. The method returns null if writing throws IOException.
        String filePath = null;
        try {
            String path = Environment.getExternalStorageDirectory() + "/Photo_LJ/";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                // mkdir creates only this last directory level.
                dirFile.mkdir();
            }
            File myCaptureFile = new File(path, System.currentTimeMillis() + ".JPEG");
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bm.recycle();
            bos.flush();
            bos.close();


            filePath = myCaptureFile.getPath();


        } catch (IOException e) {
            e.printStackTrace();
        }
        return filePath;
    }


    /**
     * Delivered on the main thread, so count and allReturnUrl are changed from one thread only.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OSSEvent ossEvent) {
        String returnUrl = ossEvent.getReturnUrl();
        allReturnUrl.add(returnUrl);
        count++;
        // Submission happens only when the event count reaches the number of selected pictures.
        // For example, with 3 pictures the third event triggers uploadFeedBack.
        if (Bimp.tempSelectBitmap.size() == count) {
            uploadFeedBack(allReturnUrl);
        }

    }

    /**
     * 用户反馈
     */
    private void uploadFeedBack(Set<String> urls) {
        // The body carries feedbackContent, osType and userId. imgs is added only when there are
        // URLs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedbackContent", getStr(edt_userback_msg));
            jsonObject.put("osType", "ANDROID");
            jsonObject.put("userId", AuthManager.getId());
        // A null or empty set, as onClick passes when there are no pictures, leaves out the imgs
        // key.
        if (urls != null && urls.size() > 0) {
                img = "";
                // Joins the URLs in the set's iteration order. For example, {a, b} becomes "a,b"
                // and a single URL stays as it is.
                for (String string : urls) {
                    if (TextUtils.isEmpty(img)) {
                        img = string;
                    } else {
                        img = img + "," + string;
                    }
                }
                jsonObject.put("imgs", img);

        }
            FeedbackAPI.create(new BaseUICallBack<BaseResponse>(BaseResponse.class) {
                @Override
                public void success(BaseResponse body) {
                    mToast("意见反馈成功，感谢您的支持！");
                    // FeedbackListActivity checks for RESULT_OK to refresh its list.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFinish() {
                    // Re-enables the submit action that onClick disabled before sending.
                    rightText.setClickable(true);
                }
            }, jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Init() {
        GridView noScrollgridview = (GridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid shows the selected pictures plus an add tile from the shared list.
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the list size is the add tile. It closes the keyboard and
                // opens the photo-source dialog, whose choice comes back as EventSelectPhoto.
                if (position == Bimp.tempSelectBitmap.size()) {
                    MyUtils.closeKeyboard(FeedbackActivity.this);
                    openActivity(DialogSelectPhotoActivity.class);
                } else {
                    // Any other tile opens a preview of that picture, passing its index as "ID".
                    // The result lands in the default branch of onActivityResult.
                    Intent intent = new Intent(FeedbackActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, TAKE_Gallery);
                }
            }
        });
    }

	/**
	 * Builds the tiles from Bimp.tempSelectBitmap rather than from its own data. getItem and
	 * getItemId return fixed values.
	 */
	@SuppressLint("HandlerLeak")
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;
		private int dp68;
		
		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			dp68 = MyUtils.dip2px(FeedbackActivity.this, 68.0F);
		}

		public void update() {
			loading();
		}
		
		@Override
		public int getCount() {
			// The count caps at three tiles. For example, 0 pictures give 1 (just the add tile), 2
			// give 3, and 3 give 3 with no add tile.
			if(Bimp.tempSelectBitmap.size() == 3){
				return 3;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new row is inflated only when there is none to reuse, and its
			// holder is kept in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
				holder = new ViewHolder();
				holder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The add tile shows the add-picture icon. Picture tiles load the picture from its
			// file path.
			if (position == Bimp.tempSelectBitmap.size()) {
				ImageUtil.head(holder.image, R.drawable.icon_addpic_unfocused);
				if (position == 3) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				ImageUtil.headFile(holder.image, Bimp.tempSelectBitmap.get(position).getImagePath());
			}
			return convertView;
		}

		public class ViewHolder {
			public SimpleDraweeView image;
		}

		/**
		 * Created when the adapter is built on the main thread, so refreshes posted from the
		 * loading thread run there.
		 */
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};

		/**
		 * A background thread raises Bimp.max one step at a time until it equals the list size,
		 * posting a grid refresh for each step. For example, max 0 with 2 pictures posts 3
		 * refreshes.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {
					while (true) {
						if (Bimp.max == Bimp.tempSelectBitmap.size()) {
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
							break;
						} else {
							Bimp.max += 1;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}

	}

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventNeedLogon(EventSelectPhoto event) {
        // Type 1 opens the camera. Any other type opens the album picker with TAKE_ALBUM.
        if (event.getType() == 1) {
            photo();
        } else {
            // 从相册上传
            Intent intent = new Intent(this, AlbumActivity.class);
            startActivityForResult(intent, TAKE_ALBUM);
        }
    }


    public void onClick(View v) {
        // Empty text is rejected first, then text longer than maxLength, each with a toast.
        // Pictures alone do not pass this check.
        if (!isNull(getStr(edt_userback_msg))) {
            if (getStr(edt_userback_msg).length() <= maxLength) {
                //上传图片，跟意见
                rightText.setClickable(false);
                // With pictures, a dialog is shown and the uploads run first; uploadFeedBack
                // follows from onEvent. Without pictures, the feedback is posted at once.
                if (Bimp.tempSelectBitmap.size() > 0) {
                    showDialog();
                    // Each submit counts and collects only its own uploads.
                    count = 0;
                    allReturnUrl.clear();
                    uploadFeedBackImages(Bimp.tempSelectBitmap);
                } else if (Bimp.tempSelectBitmap.size() == 0) {
                    uploadFeedBack(null);
                }
            } else {
                mToast("您输入的文字超过" + maxLength + "字！");
            }
        } else {
            mToast("输入的意见不能为空！");
        }

    }

    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

    }

    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        updateRightText();
    }

    /**
     * 如果输入框不为空时,可点击发表状态
     */
    private void updateRightText() {
        // Submit is enabled when the trimmed text is non-empty or at least one picture is
        // selected. For example, only spaces and no picture keep it disabled and grey.
        if (TextUtils
                .isEmpty(edt_userback_msg.getText().toString().trim())
                && Bimp.tempSelectBitmap.size() <= 0) {
            rightText.setClickable(false);
            rightText.setTextColor(getResources().getColor(R.color.text_grey));
        } else {
            rightText.setClickable(true);
            rightText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void afterTextChanged(Editable s) {
        // The label shows 240 minus the length. For example, 200 characters show "40" and 240 show
        // "0". Over the limit, a toast appears and the label stays at "0".
        int textLength = s.length();
        if (textLength <= maxLength) {
            int nums = maxLength - textLength;
            if (nums > 0)
                fontNumber.setText(nums + "");
            else
                fontNumber.setText("0");
        } else {
            mToast("输入内容过多！");
            fontNumber.setText("0");
        }
    }

    public String getString(String str) {
        String result = null;
        if (str == null) {
            result = "";
        } else {
            for (int i = str.length() - 1; i > 0; i--) {
                str.charAt(i);
            }
        }

        return result;
    }

    /**
     * 照相获取图片
     */
    public void photo() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // Builds a time-named path in Photo_LJ and creates any missing parent directories so the
        // camera can write there.
        photoPath = Environment.getExternalStorageDirectory() + "/Photo_LJ/" + System.currentTimeMillis()
                + ".JPEG";
        File file = new File(photoPath);
        file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera saves the full image to EXTRA_OUTPUT, and this activity reads it from
        // photoPath.
        openCameraIntent.putExtra("return-data", false);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only on RESULT_OK and while fewer than 3 pictures are
                // selected.
                if (Bimp.tempSelectBitmap.size() < 3 && resultCode == RESULT_OK) {
                    // Wraps photoPath in an ImageItem. The subscriber then adds it to the shared
                    // list and refreshes the grid and the submit state.
                    Observable.just(1).map(new Func1<Integer, ImageItem>() {
                        @Override
                        public ImageItem call(Integer integer) {

                            ImageItem takePhoto = new ImageItem();
                            takePhoto.setImagePath(photoPath);
                            return takePhoto;
                        }
                    }).compose(MyUtils.applySchedulers()).subscribe(new Action1<ImageItem>() {
                        @Override
                        public void call(ImageItem takePhoto) {
                            if (takePhoto != null) {
                                Bimp.tempSelectBitmap.add(takePhoto);
                                adapter.notifyDataSetChanged();
                                updateRightText();
                            }
                        }
                    });
                }
                break;
            // For the gallery and album requests, a RESULT_OK return refreshes the grid and the
            // submit state from the shared list.
            default:
                if (resultCode == RESULT_OK) {
                    adapter.notifyDataSetChanged();
                    updateRightText();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every registered activity, including this one. The method returns true for
        // every key, so each key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection and resets the counter so the next feedback screen starts
        // with no pictures.
        Bimp.tempSelectBitmap.clear();
        Bimp.max = 0;
    }
}
