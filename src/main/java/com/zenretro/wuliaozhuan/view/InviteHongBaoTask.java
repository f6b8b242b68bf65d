/*
 * Loads the inviter's profile through the "parent_invite_hongbao" API action and fills the avatar
 * and username views inside the main screen's promptDialog. A null result shows the inviter-data
 * error text. An empty array shows a round default avatar with the invite-closed text. A JSON
 * result shows its "msg" when it carries a "code" key; otherwise it shows its figureurl_qq image
 * and username.
 */
package com.zenretro.wuliaozhuan.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import com.zenretro.wuliaozhuan.R;
import com.zenretro.wuliaozhuan.api.ApiClient;
import com.zenretro.wuliaozhuan.task.AsyncRequestTask;
import com.zenretro.wuliaozhuan.utils.ImageLoader;
import com.zenretro.wuliaozhuan.utils.JsonUtils;

class InviteHongBaoTask extends AsyncRequestTask {

    final MainActivity mainActivity;

    public InviteHongBaoTask(MainActivity activity) {
        mainActivity = activity;
        start( mainActivity.activityContext, ApiClient.buildParams(
                mainActivity.activityContext, "parent_invite_hongbao"
        ));
        setShowProgress(false);
    }

    @Override
    protected void onResult(String[] result) {
        // Both views are looked up in promptDialog's window before the result is checked, so the
        // dialog must exist and have its content set by the time the result arrives.
        ImageView avatar = (ImageView)mainActivity.promptDialog.getWindow().findViewById(R.id.avatar);
        TextView username = (TextView)mainActivity.promptDialog.getWindow().findViewById(R.id.username);
        if(result != null){
            if(result.length > 0){
                try{

                    // A parse failure or any other exception in this branch goes to the catch
                    // below and shows the busy popup.
                    HashMap resultData = JsonUtils.toMap(JsonUtils.parse(result[0]));
                    if (resultData.containsKey("code")) {
                        mainActivity.showPopup(
                                String.valueOf(resultData.get("msg"))
                        );
                    }else{
                        // When figureurl_qq is missing, an empty address is passed, with people_2
                        // given as the default drawable.
                        String avatarImage = "";
                        if(resultData.containsKey("figureurl_qq"))
                            avatarImage = String.valueOf(resultData.get("figureurl_qq"));
                        ImageLoader.displayImage(
                                mainActivity.activityContext, MainActivity.imageCache,
                                avatarImage,
                                avatar, R.drawable.people_2
                        );
                        // A missing username leaves the text empty instead of clearing the view
                        // some other way.
                        username.setText(resultData.containsKey("username")?String.valueOf(resultData.get("username")):"");

                    }
                }catch (Exception e){
                    mainActivity.showPopup("网络繁忙，请稍候重试");
                }
            }else{
                // Empty array: the invite_def image is made round by toCircle, and invite_closed
                // is formatted with inviterDef as its argument.
                Bitmap defaultAvatar = ImageLoader.getBitmap(
                        mainActivity.activityContext, R.drawable.invite_def
                );
                avatar.setImageBitmap(
                        ImageLoader.toCircle(defaultAvatar)
                );
                username.setText(String.format(
                                mainActivity.getString(R.string.invite_closed),
                                mainActivity.getString(R.string.inviterDef))
                );
            }
        }else{
            username.setText(
                mainActivity.getString(R.string.inviter_data_error)
            );
        }
    }
}
