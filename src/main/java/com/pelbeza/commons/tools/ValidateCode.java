/*
 * Draws a captcha-style bitmap: a white background crossed by short random coloured lines, then
 * codeCount randomly chosen digits, each in a random colour under its own random rotation, scale
 * and skew. Every constructor calls createCode at once, so the bitmap and the code text are ready
 * on return. getCode returns the drawn characters in order, and calling createCode again replaces
 * both.
 */
package com.pelbeza.commons.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Random;

public class ValidateCode {
    private int width = 500; // 生成验证码图片的宽度
    private int height = 280; // 生成验证码图片的高度
    private int codeCount = 5; // 生成验证码字符个数
    private int lineCount = 150; // 验证码干扰线数
    private String code = null; // 用于保存验证码文本
    private Bitmap validateCodeBitmap = null; // 用于保存验证码图片
    // 由于验证码中会出现O和0,1和L不容易区分，故生成验证码的字符去掉了O,1
    private char[] codeSequence = {'A', 'B', 'C', 'D', 'E', 'F', 'G',
            'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', '2', '3', '4', '5', '6', '8', '9'};
    private char[] codeNumberSequence = {'0', '2', '3', '4', '5', '6', '8', '9'};

    // 生成验证码
    public void createCode() {
        // With the defaults of 500 px and 5 characters, each slot is 500 / 7 = 71 px; fontHeight
        // is (280 - 50) / 2 = 115, and the baseline codeY is 140 + 57 - 10 = 187.
        int x = width / (codeCount + 2);// 每个字符的宽度(左右各空出一个字符)
        int fontHeight = (height - 50) / 2;// 字体的高度
        int codeY = height / 2 + fontHeight / 2 - 10;

        // 定义图像buffer
        validateCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(validateCodeBitmap);
        // 创建一个随机数生成器类
        Random random = new Random();

        //画背景
        canvas.drawColor(Color.WHITE);
        canvas.clipRect(0, 0, width, height);

        //画线
        Paint paint = new Paint();
        // 随机产生干扰线，使图象中的认证码不易被其它程序探测到
        for (int i = 0; i < lineCount; i++) {
            int x1 = random.nextInt(width);
            int y1 = random.nextInt(height);
            // Each line runs right and down from a random start by less than width/8 and height/8
            // pixels, so width and height must be at least 8, or nextInt(0) throws.
            int x2 = x1 + random.nextInt(width / 8);
            int y2 = y1 + random.nextInt(height / 8);
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(x1, y1, x2, y2, paint);
        }
        //画数字
        Paint text = new Paint();
        text.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
        text.setStyle(Paint.Style.STROKE);
        text.setStrokeJoin(Paint.Join.BEVEL);  //描边处理，拐角梯形
        text.setStrokeCap(Paint.Cap.SQUARE);   //尖端为方形
        text.setStrokeWidth(4);
        text.setTextSize(fontHeight);
        StringBuffer randomCode = new StringBuffer();
        float centerX = width / 2;
        float centerY = height / 2;
        // 随机产生codeCount个字符的验证码。
        for (int i = 0; i < codeCount; i++) {
            // Characters are taken only from codeNumberSequence, so the code is made of digits.
            String strRand = String.valueOf(codeNumberSequence[random.nextInt(codeNumberSequence.length)]);
            text.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            //画布的移动和倾斜
            Matrix matrix = new Matrix();
            // Rotation is up to 9 degrees either way about the bitmap centre; scale factors run
            // from 0.31 to 1.69 and skew magnitudes from 0.30 to 0.69, each with a random sign.
            matrix.setRotate(random.nextInt(10)*(random.nextBoolean()?1:-1), centerX, centerY);  //旋转的中心点
            //放缩
            float scaleX = random.nextInt(70)*(random.nextBoolean()?1:-1)*0.01f;
            float scaleY = random.nextInt(70)*(random.nextBoolean()?1:-1)*0.01f;
            matrix.postScale(1f+scaleX, 1f+scaleY, centerX, centerY);  //X轴，Y轴，放缩中心
            //扭曲，歪曲
            float skewX = (random.nextInt(40) + 30) * 0.01f * (random.nextBoolean()?1:-1);
            float skewY = (random.nextInt(40) + 30) * 0.01f * (random.nextBoolean()?1:-1);
            matrix.postSkew(skewX, skewY, centerX, centerY);


            // setMatrix replaces the previous matrix rather than adding to it, so each character
            // gets only its own transform.
            canvas.setMatrix(matrix);

            //画笔阴影
            text.setShadowLayer(4, 4, 3, Color.GRAY);

            // The x position grows with i; with the defaults the first character starts at 71 ×
            // 0.56 ≈ 39.8 and the fifth at 71 × 5.2 ≈ 369.2.
            canvas.drawText(strRand, x *(i+0.4f+0.8f/codeCount*(i+1)), (float) codeY, text);

            randomCode.append(strRand);
        }

        canvas.save();

        // 将认证码存入字段变量code
        code = randomCode.toString();
    }

    // 获得验证码
    public String getCode() {
        return code;
    }

    // 获得生成验证码字符个数
    public int getCodeCount() {
        return codeCount;
    }

    // 获得验证码图片
    public Bitmap getValidateCodeBitmap() {
        return validateCodeBitmap;
    }

    // 构造器
    public ValidateCode() {
        createCode();
    }

    // 构造器
    public ValidateCode(int width, int height) {
        this.width = width;
        this.height = height;
        createCode();
    }

    // 构造器
    public ValidateCode(int width, int height, int codeCount, int lineCount) {
        this.width = width;
        this.height = height;
        this.codeCount = codeCount;
        this.lineCount = lineCount;
        createCode();
    }
}
