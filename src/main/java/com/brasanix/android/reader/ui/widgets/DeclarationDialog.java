/*
 * Shows a modal dialog with a long declaration, a privacy disclaimer and usage rules, built as one
 * HTML string and rendered as styled text. The constructor stores a Handler, and onCreate inflates
 * the layout, fills the body text and attaches click listeners. Each listener receives this
 * dialog, so its actions can act on the dialog itself. The accept and deny buttons get listeners
 * only when pendingAgreement is false, while the back control always gets one.
 */
package com.brasanix.android.reader.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.brasanix.android.reader.R;

/**
 * Dialog that shows the user declaration and usage rules, with accept, deny and back controls
 * built from the brasanix_declaration layout.
 */
public final class DeclarationDialog extends Dialog {

    com.brasanix.android.reader.ui.callback.ActionCallback listener;
    /**
     * Set once in the constructor and used in onCreate to post a ButtonResetRunnable that receives
     * the accept, deny and back views.
     */
    private Handler handler;
    /**
     * Starts true, and onCreate reads it before wiring the accept and deny buttons, so any change
     * to it must happen before the dialog is created.
     */
    private boolean pendingAgreement = true;
    
    
    /**
     * The activity serves as the dialog's context. The handler must be non-null whenever onCreate
     * reaches the handler.post call, or that call throws a NullPointerException.
     */
    public DeclarationDialog(Activity activity,Handler handler) {
        super(activity);
        this.handler = handler;
    }
    
    /**
     * Runs when the dialog is first created, so every view lookup and listener below happens once
     * per dialog instance.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, because otherwise they have no
        // view tree to search and return null.
        setContentView(R.layout.brasanix_declaration);
        setTitle(R.string.brasanix_declaration);
        
        TextView back = (TextView)findViewById(R.id.back);
        TextView declarationBody = (TextView)findViewById(R.id.declarationBody);
        Button acceptBtn = (Button)findViewById(R.id.acceptBtn);
        Button denyBtn = (Button)findViewById(R.id.denyBtn);
        // Accept/deny buttons are only wired up once no agreement is pending
        if (!pendingAgreement) {
            handler.post(new ButtonResetRunnable(this, acceptBtn, denyBtn, back));
            acceptBtn.setOnClickListener(new DismissAndStopClickListener (this));
            denyBtn.setOnClickListener(new DeclarationDenyClickListener(this));
        }
        // Each paragraph ends with two br tags, so once rendered, consecutive paragraphs are
        // separated by a blank line.
        String declarationBodyStr = "";
        declarationBodyStr += "任何使用星禾系统（包括电脑和手机，以下简称星禾）的用户均应仔细阅读本声明，用户可选择不使用星禾系统，用户使用星禾系统的行为将被视为对本声明全部内容的认可。<br/><br/>";
        declarationBodyStr += "1、除星禾注明之服务条款外，其他一切因使用星禾发布系统而引致之任何意外、疏忽、合约毁坏、诽谤、版权或知识产权侵犯及其所造成的 损失（包括因下载而感染电脑病毒），星禾概不负责，亦不承担任何法律责任。<br/><br/>";
        declarationBodyStr += "2、任何透过星禾的页面而链接及得到之资讯、产品及服务均系用户自行发布，星禾对其合法性概不负责，亦不承担任何法律责任。<br/><br/>";
        declarationBodyStr += "3、星禾所有内容并不反映任何星禾之意见。<br/><br/>";
        declarationBodyStr += "4、任何单位或个人认为通过星禾的内容可能涉嫌侵犯其合法权益，应该及时向星禾书面反馈，并提供身份证明、权属证明及详细侵权情况证明，星禾在收到上述法律文件后，将会尽快移除被控侵权内容。<br/><br/>";
        // The font tag colours the section headings so they stand out from the body paragraphs;
        // Html.fromHtml converts it into a colour span.
        declarationBodyStr += "<font color=white>用户隐私免责声明</font> <br/><br/>";
        declarationBodyStr += "1、用户隐私制度<br/><br/>";
        declarationBodyStr += "尊重用户个人隐私是星禾络的一项基本政策。所以，星禾络一定不会公开、编辑或透露 用户的注册资料及保存在星禾各项服务中的非公开内容，除非星禾络在诚信的基础上认为透露这些信息在以下几种情况是必要的：<br/><br/>";
        declarationBodyStr += "（1）遵守有关法律规定，包括在国家有关机关查询时，提供用户在星禾络的网页上发布的信息内容及其发布时间、互联网地址或者域名。<br/><br/>";
        declarationBodyStr += "（2）遵从星禾产品服务程序。<br/><br/>";
        declarationBodyStr += "（3）保持维护星禾的商标所有权。<br/><br/>";
        declarationBodyStr += "（4）在紧急情况下竭力维护用户个人和社会大众的隐私安全。<br/><br/>";
        declarationBodyStr += "（5）星禾认为必要的其他情况下。<br/><br/>";
        declarationBodyStr += "用户在此授权星禾可以向其电子邮箱发送商业信息。<br/><br/>";
        declarationBodyStr += "2、用户的帐号、密码和安全性<br/><br/>";
        declarationBodyStr += "您一旦注册成功成为用户，您将得到一个密码和帐号。如果您未保管好自己的帐号和密码而 对您、星禾或第三方造成的损害，您将负全部责任。另外，每个用户都要对其帐户中的所有活动和事件负全责。您可随时改变您的密码和图标，也可以结束旧的 帐户重开一个新帐户。用户同意若发现任何非法使用用户帐号或安全漏洞的情况，立即通告星禾。<br/><br/>";
        declarationBodyStr += "<font color=white>使用规则</font><br/><br/>";
        declarationBodyStr += "1、用户在使用星禾服务时，必须遵守中华人民共和国相关法律法规的规定，用户应同意将不会利用本服务进行任何违法或不正当的活动，包括但不限于下列行为∶<br/><br/>";
        declarationBodyStr += "(1) 上载、展示、张贴、传播或以其它方式传送含有下列内容之一的信息：<br/><br/>";
        declarationBodyStr += "1> 反对宪法所确定的基本原则的；<br/><br/>";
        declarationBodyStr += "2> 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；<br/><br/>";
        declarationBodyStr += "3> 损害国家荣誉和利益的；<br/><br/>";
        declarationBodyStr += "4> 煽动民族仇恨、民族歧视、破坏民族团结的；<br/><br/>";
        declarationBodyStr += "5> 破坏国家宗教政策，宣扬邪教和封建迷信的；<br/><br/>";
        declarationBodyStr += "6> 散布谣言，扰乱社会秩序，破坏社会稳定的；<br/><br/>";
        declarationBodyStr += "7> 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；<br/><br/>";
        declarationBodyStr += "8> 侮辱或者诽谤他人，侵害他人专利权、商标权、著作权、商业秘密或其他合法权利的；<br/><br/>";
        declarationBodyStr += "9> 含有虚假、有害、胁迫、侵害他人隐私、骚扰、侵害、中伤、粗俗、猥亵、或其它道德上令人反感的内容；<br/><br/>";
        declarationBodyStr += "10> 含有中国法律、法规、规章、条例以及任何具有法律效力之规范所限制或禁止的其它内容的；<br/><br/>";
        declarationBodyStr += "(2) 不得为任何非法目的而使用星禾网络服务系统；<br/><br/>";
        declarationBodyStr += "(3) 不利用星禾服务从事以下活动：<br/><br/>";
        declarationBodyStr += "1> 未经允许，进入计算机信息网络或者使用计算机信息网络资源的；<br/><br/>";
        declarationBodyStr += "2> 未经允许，对计算机信息网络功能进行删除、修改或者增加的；<br/><br/>";
        declarationBodyStr += "3> 未经允许，对进入计算机信息网络中存储、处理或者传输的数据和应用程序进行删除、修改或者增加的；<br/><br/>";
        declarationBodyStr += "4> 故意制作、传播计算机病毒等破坏性程序的；<br/><br/>";
        declarationBodyStr += "5> 其他危害计算机信息网络安全的行为。<br/><br/>";
        declarationBodyStr += "2、如用户在使用星禾服务时违反任何上述规定，星禾或其授权方有权要求用户改正或直接采取一切必要的措施（包括但不限于更改或删除用户张贴的内容等、暂停或终止用户使用网络服务的权利）以减轻和消除用户不当行为造成的影响。<br/><br/>";
        declarationBodyStr += "3、用户不得对星禾服务的任何部分或全部以及星禾制作或提供的任何内容进行复制、拷贝、出售、转售或用于任何其它商业目的。<br/><br/>";
        declarationBodyStr += "4、用户须对自己在使用星禾服务过程中的所有行为承担法律责任。用户承担法律责任的形式包括但不限于：对受到侵害者进行赔偿，以及在星禾公司首先承担了因用户行为导致的行政处罚或侵权损害赔偿责任后，用户应给予星禾公司等额的赔偿。<br/><br/>";
        declarationBodyStr += "5、因用户使用星禾服务，而导致任何第三方提出索赔要求或衍生的任何损害或损失，用户应承担全部责任。<br/><br/>";
        declarationBodyStr += "6、星禾不对用户信息或用户所发布任何信息的删除或储存失败负责。星禾有权判断用户的行为是否符合星禾服务协议规定的权利，如果星禾认为用户违背了服务条款的规定，星禾有中断向其提供网络服务的权利。<br/><br/>";
        declarationBodyStr += "7、用户同意保障和维护星禾及其他用户的利益，如因用户违反有关法律、法规或本协议项下的任何条款而给星禾或任何其他第三人造成损失，用户同意承担由此造成的损害赔偿责任。<br/><br/>";
        // Html.fromHtml turns the markup into styled text, so the br and font tags become line
        // breaks and coloured headings instead of literal tag text.
        declarationBody.setText(Html.fromHtml(declarationBodyStr));
        // This listener is attached outside the pendingAgreement check, so the back control gets a
        // click listener in every case.
        back.setOnClickListener(new DeclarationCloseClickListener(this));
    }
}
