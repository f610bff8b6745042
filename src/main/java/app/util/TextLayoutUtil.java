/*
 * Measures a row of labels or tab titles with a TextView's paint to decide where the row starts:
 * centred when it fits, at the margin when it is too wide. Both methods return {left offset,
 * overflow flag} under the same rules; the second also adds each tab's badge text width.
 */
package app.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.tormedex.bean.Store.SubTempletInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 热文、标签宽度计算
 */
public abstract class TextLayoutUtil {

	/**
	 * 计算热文、标签宽度,自动换行处理
	 *
	 * @param textList 内容列表
	 * @return {左边距, 是否超出宽度(1超出)}
	 */
    public static int[] computeTextOffset(List textList, TextView tv, int gap
            , int margin, int screenWidth, int minWidth) {

        // A null list yields an empty array rather than the two-value result.
        if (textList == null) {
            return new int[]{};
        }

        int sumWidth = 0;
        Paint paint = tv.getPaint();

        // Each item is cast to String and counted at no less than minWidth; the int total drops
        // each item's fractional width.
        for (String item : (List<String>) textList) {
            float itemWidth = paint.measureText(item);
            if (itemWidth < minWidth) {
                itemWidth = minWidth;
            }
            sumWidth += itemWidth;
        }
        sumWidth += gap * (textList.size() - 1);

        // Example: screen 1080, margin 40, total 900 fits (900 <= 1040), so the offset is
        // (1080-900)/2 = 90; a total of 1020 also fits but gives 30 < 40, so the margin 40 is
        // used.
        if (sumWidth > screenWidth - margin) {
            return new int[]{margin, 1};
        } else {
            int less = margin;
            int flag = 0;

            int leftOffset = (screenWidth - sumWidth) / 2;
            if (leftOffset >= margin) {
                less = leftOffset;
            }
            return new int[]{less, flag};
        }
    }

	/**
	 * 计算热文、标签宽度,自动换行处理
	 * 根据每个tab文字长度和角标长度计算
	 * @param tempTypeInfoList tab的标题和角标
	 * @return {左边距, 是否超出宽度(1超出)}
	 */
    public static int[] computeTitleOffset(ArrayList<SubTempletInfo> tempTypeInfoList, TextView tv, TextView tvIcon, int gap
            , int margin, int screenWidth, int minWidth) {

        if (tempTypeInfoList == null) {
            return new int[]{};
        }

        float sumWidth = 0;
        Paint paint = tv.getPaint();
        Paint iconPaint = null;
        if(tvIcon!=null){
            iconPaint = tvIcon.getPaint();
        }

        for (SubTempletInfo item : tempTypeInfoList) {
			float itemWidth = paint.measureText(item.title);
			if(!TextUtils.isEmpty(item.subscript)){
				// A badge adds its width only when a badge paint was obtained from tvIcon.
				itemWidth += iconPaint != null? iconPaint.measureText(item.subscript):0;
			}
			if (itemWidth < minWidth) {
				itemWidth = minWidth;
			}

			sumWidth += itemWidth;
		}
		sumWidth += gap * (tempTypeInfoList.size() - 1);

		if (sumWidth > screenWidth - margin) {
			return new int[]{margin, 1};
		} else {
			int less = margin;
			int flag = 0;

			int leftOffset = (int) ((screenWidth - sumWidth) / 2);
			if (leftOffset >= margin) {
				less = leftOffset;
			}
			return new int[]{less, flag};
		}
    }
}
