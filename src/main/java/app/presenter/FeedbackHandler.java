package app.presenter;

import android.content.Intent;

import com.tormedex.activity.person.PersonFeedBackActivity;

import java.util.LinkedList;
import java.util.List;

public interface FeedbackHandler {

    /**
     * 提交反馈
     *
     * @param content       反馈描述
     * @param contact       联系方式
     * @param typeList      反馈类型, 类型可多选
     * @param photoPathList 图片地址
     */
    void submitFeedback(String content, String contact, List<String> typeList, LinkedList<PersonFeedBackActivity.FeedBackUploadBean> photoPathList);

    void pickPhoto();

    void deletePhoto(String imagePath);

    void destroy();

    /**
     * Handles the image picker result started by pickPhoto.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
