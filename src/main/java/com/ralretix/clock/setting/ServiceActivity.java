/*
 * Shows a fixed service agreement screen whose views are built entirely in code, with no layout
 * resource. onCreate wraps a vertical LinearLayout in a ScrollView and adds a centered title
 * TextView and a body TextView. It joins the hard-coded Chinese agreement text into a single
 * string, sets that as the body, and makes the ScrollView the window's content. Nothing is kept
 * between calls, so each creation of the activity rebuilds the views and text from scratch.
 */
package com.ralretix.clock.setting;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Declares no fields; all state lives in the views made in onCreate, and none of those views gets
 * an id, so Android's view-state saving does not restore them, such as the scroll position after
 * recreation.
 */
public class ServiceActivity extends Activity{

  @Override
  public void onCreate(Bundle savedInstanceState){
    // Must run before anything else, since Activity throws SuperNotCalledException if the super
    // call is skipped.
    super.onCreate(savedInstanceState);
    // A ScrollView takes only one direct child, so the title and body go into a single
    // LinearLayout and scroll together as one block.
    ScrollView scrollView=new ScrollView(this);
    LinearLayout mainLayout=new LinearLayout(this);
    // LinearLayout defaults to horizontal, which would put the title and body side by side instead
    // of stacking the title above the body.
    mainLayout.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(mainLayout);
    TextView title=new TextView(this);
    // Colors are ARGB ints; the leading 0xFF is full alpha, and without it the text would be fully
    // transparent.
    title.setTextColor(0xFF212223);
    // The size is in dip, so it scales with screen density (17dp is 34px at density 2) but, unlike
    // sp, ignores the user's font-size setting.
    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
    // Centering fills the row because a vertical LinearLayout gives children without layout params
    // match_parent width, so the text sits in the middle of the screen width.
    title.setGravity(Gravity.CENTER);
    mainLayout.addView(title);
    // The text can be set after addView, because setText requests a fresh layout.
    title.setText("昼夜App服务协议");
    TextView content=new TextView(this);
    // A lighter gray and a smaller size (14dp against 17dp) set the body apart from the title.
    content.setTextColor(0xFF666666);
    content.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
    mainLayout.addView(content);
    // The whole body is gathered in one buffer so the TextView is given its text once, at the end,
    // instead of being updated once per paragraph.
    StringBuffer contentTextBuffer=new StringBuffer();
    // This leading newline puts a blank line between the title and the first paragraph.
    contentTextBuffer.append("\n");
    // The eight leading spaces act as a first-line indent, since a plain TextView has none; the
    // numbered clauses below are not indented this way.
    contentTextBuffer.append("        欢迎您使用昼夜App提供的服务！");
    contentTextBuffer.append("\n");
    contentTextBuffer.append("        本服务协议（“本协议”）由您（或称“用户”）与昼夜App（包括App、小程序或其他通过移动设备软件程序提供的产品或服务）的运营者缔结，请完整、仔细阅读本协议下的条款和条件，特别是加粗内容，该等内容将会对您产生实质性的影响。您下载、安装、启动、浏览、注册、登录、发布等任一使用我方提供的产品与/或服务的行为都建立在您同意本协议的全部条款的基础上；如果您不同意接受本协议的任一条款，您应不使用或立即停止使用昼夜app产品与/服务。");
    contentTextBuffer.append("\n");
    // This paragraph ends in its own "\n", unlike the two before it, which take a separate newline
    // append; either way, the next heading starts on a fresh line.
    contentTextBuffer.append("        我们向您提供的服务还需要您遵守其他条款及服务准则（包括但不限于昼夜App产品上出现的操作提示、服务说明、答疑指南、使用帮助或以其他方式向您展示的规则、流程等，简称“服务规则”），均构成您使用昼夜App产品与/或服务的相关规则的一部分，与本协议具有同等效力。若您是14岁以下未成年人，请您务必要求您的监护人仔细阅读本协议，并在征得您的监护人同意的前提下使用我们的产品。\n");
    // Every heading and numbered item below ends with "\n", so each clause starts on its own line,
    // and items such as "(1)" line up under their section number.
    contentTextBuffer.append("1.服务说明\n");
    contentTextBuffer.append("1.1我们的官网及其授权的应用市场和渠道为下载、安装、启动、浏览、使用昼夜App服务的唯一合法方式。我们不认可任何非合法方式获取的昼夜App的产品与服务，包括但不限于客户端产品、服务等，且一经发现昼夜App有权立即做出删除、取消、清零等处理，任何因此导致的一切不利后果均由用户自行承担。\n");
    contentTextBuffer.append("1.2昼夜App服务的具体内容根据实际产品的情况提供，昼夜App会根据自身业务发展不时的调整服务内容或产品结构以便为您提供更优质的服务。昼夜App有权自主决定修改、更新、升级昼夜App提供的任何产品或服务。为了保证昼夜App服务的安全性和功能的一致性，我们发布新版本后将可能对旧版本的产品功能做出限制，无法保证其继续使用及相应的客户服务，请您随时核对并下载最新版本。\n");
    contentTextBuffer.append("2.用户行为规范\n");
    contentTextBuffer.append("2.1您在使用昼夜App产品和服务的过程中，不得亲自实施或协助、允许他人实施如下行为：\n");
    contentTextBuffer.append("(1)删除本软件上有关昼夜App及其中相关单独作品上一切关于版权的信息； \n");
    contentTextBuffer.append("(2)以上传、下载、存储、传输等方式传播任何昼夜App禁止提供的内容；\n");
    contentTextBuffer.append("(3)从事不法交易活动，如洗钱、贩毒等活动;\n");
    contentTextBuffer.append("(4)实施侵犯其他隐私权、著作权、专利权、商标权以及其他权益的行为，除非您已获得权利人充分有效的事先授权；\n");
    contentTextBuffer.append("(5)实施违反法律法规、政策、规章制度以及昼夜App的相关协议、昼夜App规则的行为；\n");
    contentTextBuffer.append("(6)实施干扰、破坏昼夜App的行为；\n");
    contentTextBuffer.append("(7)侵入、使用、破坏其他用户的网络和/或网络设备；擅自收集其他用户的信息；\n");
    contentTextBuffer.append("(8)擅自发布任何形式的广告；\n");
    contentTextBuffer.append("(9)使用任何技术或手段干扰昼夜App的正常运转，对昼夜App造成负荷或任何不良影响；\n");
    contentTextBuffer.append("(10)实施刷单等恶意破坏交易秩序的行为；\n");
    contentTextBuffer.append("(11)对昼夜App上的服务和相关功能做出修改、篡改、屏蔽或部分屏蔽；\n");
    contentTextBuffer.append("(12)未经昼夜App事先明确书面许可，以任何方式（包括但不限于机器人软件、蜘蛛软件、爬虫软件等任何自动程序、脚本、软件）和任何理由自行或委托他人、协助他人获取平台的服务、内容、数据；\n");
    contentTextBuffer.append("(13)上传、发布任何内部资料、机密资料或其他无权发布的内容、信息和/或言论；\n");
    contentTextBuffer.append("(14)未经我们事先书面同意，擅自使用、出租、出借、复制、修改、链接、转载、汇编、发表、出版本软件及相关信息，和/或建立镜像站点、擅自借助本软件发展与之有关的衍生产品、作品、服务、插件、外挂、兼容、互联等；\n");
    contentTextBuffer.append("(15)对昼夜App软件进行反向工程，如反汇编、反编译等；\n");
    contentTextBuffer.append("(16)通过修改或伪造昼夜App软件作品运行中的指令、数据、数据包，增加、删减、变动软件的功能或运行效果，将用于前述用途的软件通过信息网络向公众传播或者运营； \n");
    contentTextBuffer.append("(17)通过非由我们开发、授权或认可的第三方兼容软件、系统登陆或使用本软件及服务，和/或针对本软件和服务使用非由我们开发、授权或认证的插件和外挂；\n");
    contentTextBuffer.append("(18)利用昼夜App软件实施任何危害网络安全的行为；\n");
    contentTextBuffer.append("(19)其他以任何不合法的方式、为任何不合法的目的、或以任何与本协议不一致的方式使用昼夜App和我们提供的服务；或其他违反法律法规规定、侵犯其他用户合法权益、干扰昼夜App正常运营或我们未明示授权的行为。\n");
    contentTextBuffer.append("2.2您应知晓和了解，任何用户在昼夜App中或通过昼夜App所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表昼夜App的观点、立场或政策，您应对相关内容自行加以判断，并承担因信赖及使用该等内容引起的全部风险及损失，我们对此不承担任何责任。我们将遵守国家法律法规的规定，采用技术手段和人工进行合规性审查，并保留屏蔽、清除或其他方式处置这些内容的权利。若您发现其他用户上传不实、违法等内容，请及时联络我们或向我们举报，并提供相关证明文件，我们将应您的合理要求提供协助并及时予以处理。\n");
    contentTextBuffer.append("2.3若您实施违反本协议规定的行为，我们将酌情考虑以下一种或几种措施：\n");
    contentTextBuffer.append("(1)删除涉嫌违法违规、虚假、侵权或擅自发布的广告及其他违反本协议的信息及内容；\n");
    contentTextBuffer.append("(2)暂停或终止您使用昼夜App；\n");
    contentTextBuffer.append("(3)追究您的法律责任；\n");
    contentTextBuffer.append("(4)依照相关法律法规规定向有关主管机关举报。\n");
    contentTextBuffer.append("3.知识产权\n");
    contentTextBuffer.append("3.1昼夜App有关客户端的一切知识产权，以及与昼夜App软件相关的所有信息内容，包括但不限于：文字表述及其组合、图标、图饰、图像、图表、色彩、界面设计、版面框架、有关数据、附加程序、印刷材料或电子文档等均为昼夜App所有，受专利法、著作权法和国际著作权条约以及其他知识产权法律法规的保护。昼夜App在此授予用户免费的、不可转让的、非独占的全球性个人许可，允许用户在不超出本协议约定的授权范围内使用由我们提供的、包含在服务中的软件/程序。\n");
    contentTextBuffer.append("3.2昼夜App的服务所包含或者提供的图表、标识、网页页眉、按钮图标、应用图标、文字、服务品名均为我们的商标、注册商标或商业外观（统称“商标”）。这些商标或商业外观不得以任何可能引起消费者混淆的方式或任何诋毁或诽谤我们或我们的方式用于与我们无关联的任何商品或服务上。未经我们的书面许可，昼夜App的任何内容都不应被解释为以默许或其他方式授予许可或使用我们网站/程序上出现的商标的权利。\n");
    contentTextBuffer.append("4.除本协议或者您与昼夜App另有明确约定外，您在昼夜App发布文字、视频、图片等内容的知识产权归您个人所有。\n");
    contentTextBuffer.append("4.1我们尊重他人的知识产权。若您的合法权利在昼夜App受到第三方侵害，或第三方认为您在昼夜App中对其合法权利实施了侵权行为，则任一方均有权根据《知识产权保护及侵权投诉规则》向我们发出书面通知，我们将依照现行法律及服务规则处理该等投诉。同时，您同意补偿我们因您所提交的通知而可能产生的第三方对于我们的索赔要求，包括但不限于我们因此支出的全部合理费用。\n");
    contentTextBuffer.append("5.服务的修改、解除或终止\n");
    contentTextBuffer.append("5.1由于互联网行业高速发展和立法完善，现有的约定不能保证完全满足未来发展的需求，我们可能不时修订本协议中的条款和/或昼夜App中的服务规则，届时我们将以网页公告、App推送或站内信等形式告知您，必要时可能会要求您重新认证，修订后的版本将自动取代修订前的版本，请您保持关注昼夜App中的条款。若您不同意修订后的本协议下的全部或部分内容，请您立即停止使用昼夜App。\n");
    contentTextBuffer.append("5.2在如下情况下，我们可能终止服务\n");
    contentTextBuffer.append("(1)因我们业务发展需要，我们可能单方面在不经通知的情况下对昼夜App的全部或部分产品和/或服务不时做出变更、暂停、终止、撤销。\n");
    contentTextBuffer.append("(2)在我们发生合并、分立、收购、资产转让时，我们可向第三方转让本服务下相关资产；我们也可在单方通知您后，将本协议下部分或全部服务转交由第三方运营或履行。具体受让主体以我们通知的为准。\n");
    contentTextBuffer.append("(3)若您违反本协议、隐私政策或昼夜App的服务规则，我们可能暂停或终止向您提供服务。\n");
    contentTextBuffer.append("5.3本协议终止后，除法律有明确规定外，原则上，我们无义务向您或您指定的第三方披露您账号中的任何信息。本协议终止后，我方享有下列权利： \n");
    contentTextBuffer.append("(1)我们可根据适用法律的要求删除您的个人信息，或使其匿名化处理。也可依照法律规定的期限和方式继续保存您留存于我方平台的其他内容和信息。\n");
    contentTextBuffer.append("(2)对于您过往的违约行为，我方仍可依据本协议向您追究违约责任。 \n");
    contentTextBuffer.append("6.个人信息保护\n");
    contentTextBuffer.append("6.1我们非常重视对您的个人信息的保护，针对您的个人信息，我们会遵循中国相关法律法规及规范性文件的规定，坚持按照行业标准尽最大努力予以保护和妥善保管。为保护您的个人信息，我们将适用《昼夜App隐私政策》对您的个人信息进行收集、存储、使用、共享和保护。《昼夜App隐私政策》是本协议的有效组成部分，请您详细阅读。\n");
    contentTextBuffer.append("7.违约责任和赔偿\n");
    contentTextBuffer.append("7.1请您尊重我们以及任何第三方的所有权和知识产权，若我们有合理证据证明您存在侵权行为，我们有权主张您的侵权责任。同时，您应全额赔偿我们因您的侵权行为所遭受的损失，包括但不限于仲裁费、诉讼费、律师费、差旅费及我们因此支出的全部合理费用。\n");
    contentTextBuffer.append("7.2若您被其他用户举报或投诉、或者我们有合理证据发现您涉嫌违反有关法律法规、本协议规定、隐私政策规定以及昼夜App的其他规定或规则，我们有权不经通知随时对相关内容进行审查（包括但不限于审查用户全部信息和资料、聊天记录等）、删除、屏蔽，并视行为情节对违规账号处以包括但不限于警告、限制或禁止使用部分或全部功能、账号封禁直至注销、冻结和/或扣除应向您支付的全部或部分费用作为您违反法律法规及本协议约定的违约金，并有权（但无义务）公告处理结果，必要时将通知公安等部门。\n");
    contentTextBuffer.append("7.3您理解并同意，我们有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，您应独自承担由此而产生的一切法律责任。\n");
    contentTextBuffer.append("7.4对于您实施的违约行为、侵权行为、违法行为导致我们或者第三方遭受索赔、损失、损害、责任、成本、费用（包括但不限于律师费）等，您应对此承担全部赔偿责任。且当您存在违反法律法规及本协议约定的情形时，我们有权冻结和/或扣除应向您支付的全部或部分费用（如有）作为违约金，若该等违约金仍不足以补偿我们因此遭受的损失的，则我们保留继续向您追偿的权利。\n");
    contentTextBuffer.append("7.5除非法律另有强制性规定，我们对用户的赔偿仅限于直接损失，不包括间接损失、偶然损失、特别损失、结果损失、惩罚性损失、附带损失、商誉损失、利润损失等。\n");
    contentTextBuffer.append("8.不可抗力与免责\n");
    contentTextBuffer.append("8.1在任何情况下，我们均不对由于互联网设备正常维护，互联网络连接故障，电脑通讯或其他系统的故障，电力故障，罢工，暴乱，骚乱，灾难性天气（如火灾、洪水、风暴等），爆炸，战争，政府行为，司法行政机关的命令而造成的不能履行或延迟履行承担责任。\n");
    contentTextBuffer.append("8.2尽管我们力求优质地为您提供服务和体验，除非另有约定或承诺，请您理解我们或我们合作的第三方无法保证如下事项：\n");
    contentTextBuffer.append("(1)我们或第三方提供的产品和服务满足您的特定需求；\n");
    contentTextBuffer.append("(2)我们将不间断地向您提供准确、安全、持续、可靠、无缺陷的服务；\n");
    contentTextBuffer.append("(3)昼夜App不会出现信息存储失败、文字性错误；\n");
    contentTextBuffer.append("(4)您的任何信息在任何时候均不会发生遗失、删除、损坏；\n");
    contentTextBuffer.append("(5)昼夜App上的任何产品、服务符合用户的期望。\n");
    contentTextBuffer.append("9.适用法律和争议解决\n");
    contentTextBuffer.append("9.1本协议的订立、执行、解释及争议的解决均适用中华人民共和国法律（不包括港、澳、台），排除适用冲突规则。\n");
    contentTextBuffer.append("9.2如双方就本协议的内容或其执行发生任何争议，双方应尽量友好协商解决；协商不成时，任何一方均向北京市朝阳区人民法院诉讼方式解决。\n");
    // This closing notice carries no clause number, so it reads as a trailing paragraph after the
    // last numbered section.
    contentTextBuffer.append("本协议项下昼夜App对于用户所有的通知均可通过网页公告、电子邮件、系统通知、站内信、手机短信或常规的信件传送等方式进行；该等通知于发送之日后次日视为已送达收件人。\n");
    contentTextBuffer.append("示例团队\n");
    // The last append has no trailing newline, so the body ends on this line with no blank line
    // after it.
    contentTextBuffer.append("生效时间：2021 年 12 月 19 日");
    // One toString call produces the complete text that the body TextView shows; the buffer is not
    // used after this.
    content.setText(contentTextBuffer.toString());

    // The ScrollView becomes the root view; given no layout params, it fills the activity's
    // content area, so the agreement scrolls whenever it is taller than the screen.
    setContentView(scrollView);
  }
}
