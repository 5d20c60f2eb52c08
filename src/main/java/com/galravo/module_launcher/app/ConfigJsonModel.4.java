package com.galravo.module_launcher.app;

import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.BaseItemBean;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;

import java.util.Arrays;
import java.util.Collections;

/**
 * Holds no state; it only builds a fixed configuration object. Each call to getHRHBBXGlobalConfig
 * creates a new GlobalConfig, with new nested configs and new lists, so nothing returned by one
 * call is shared with another call.
 */
public class ConfigJsonModel {

	/**
	 * HRHBBX-specific config: key/optional field list.
	 */
	public GlobalConfig getHRHBBXGlobalConfig() {
		// Everything passed to GlobalConfig is positional. After the eight section configs come
		// three lists, then a long run of ints and booleans. Many neighbouring values share a
		// type, such as 105 and 105, 12 and 22, and long runs of false. Swapping two of them still
		// compiles and only changes behaviour, so any edit must keep each value in the slot that
		// GlobalConfig's constructor expects.
		return new GlobalConfig(
				new OrderBaseInformationConfig(
						// Order base info
						new BaseItemBean(true, "\u8ba2\u5355\u53f7", "\u8ba2\u5355\u53f7"),
						new BaseItemBean(true, "\u9500\u552e\u6e20\u9053", "\u9500\u552e\u6e20\u9053"),
						new BaseItemBean(false, "\u673a\u6784\u4ee3\u7801", "\u673a\u6784\u4ee3\u7801"),
						new BaseItemBean(true, "\u673a\u6784\u540d\u79f0", "\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u4fdd\u5355\u53f7", "\u4fdd\u5355\u53f7"),
						new BaseItemBean(true, "\u4fdd\u5355\u7c7b\u578b", Arrays.asList(new String[]{"\u975e\u81ea\u4fdd\u4ef6", "\u81ea\u4fdd\u4ef6"}), "\u4fdd\u5355\u7c7b\u578b"),
						new BaseItemBean(false, "\u5f55\u5355\u7cfb\u7edf", Arrays.asList(new String[]{"\u5fae\u6295"}), "\u5f55\u5355\u7cfb\u7edf"),
						new BaseItemBean(false, "\u53cc\u5f55\u65b9\u5f0f", "\u53cc\u5f55\u65b9\u5f0f"),
						new BaseItemBean(false, "\u53cc\u5f55\u7c7b\u578b", Arrays.asList(new String[]{"\u65b0\u5951\u7ea6", "\u4fdd\u5168"}), "\u53cc\u5f55\u7c7b\u578b"),
						new BaseItemBean(false, "\u4fdd\u5168\u9879", Arrays.asList(new String[]{"\u65b0\u589e\u9644\u52a0\u9669", "\u53d8\u66f4\u6295\u4fdd\u4eba"}), "\u4fdd\u5168\u9879"),
						new BaseItemBean(false, "\u4fdd\u5168\u8bc6\u522b\u7801", "\u4fdd\u5168\u8bc6\u522b\u7801"),
						new BaseItemBean(true, "\u53cc\u5f55\u521b\u5efa\u65e5\u671f", "\u53cc\u5f55\u521b\u5efa\u65e5\u671f"),
						new BaseItemBean(false, "\u53cc\u5f55\u65f6\u95f4", "\u53cc\u5f55\u65f6\u95f4"),
						new BaseItemBean(false, "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b", "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b"),
						new BaseItemBean(false, "\u5165\u4ef6\u65b9\u5f0f", "\u5165\u4ef6\u65b9\u5f0f"),
						new BaseItemBean(false, "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4", "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4"),
						new BaseItemBean(false, "\u5408\u4f5c\u4fdd\u53f8", "\u5408\u4f5c\u4fdd\u53f8")
				),
				new OrderBaseInformationConfig(
						// Order base info
						new BaseItemBean(false, "\u8ba2\u5355\u53f7", "\u8ba2\u5355\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u6e20\u9053", "\u9500\u552e\u6e20\u9053"),
						new BaseItemBean(false, "\u673a\u6784\u4ee3\u7801", "\u673a\u6784\u4ee3\u7801"),
						new BaseItemBean(false, "\u673a\u6784\u540d\u79f0", "\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u4fdd\u5355\u53f7", "\u4fdd\u5355\u53f7"),
						new BaseItemBean(false, "\u4fdd\u5355\u7c7b\u578b", Arrays.asList(new String[]{"\u975e\u81ea\u4fdd\u4ef6", "\u81ea\u4fdd\u4ef6"}), "\u4fdd\u5355\u7c7b\u578b"),
						new BaseItemBean(false, "\u5f55\u5355\u7cfb\u7edf", Arrays.asList(new String[]{"\u5fae\u6295"}), "\u5f55\u5355\u7cfb\u7edf"),
						new BaseItemBean(false, "\u53cc\u5f55\u65b9\u5f0f", "\u53cc\u5f55\u65b9\u5f0f"),
						new BaseItemBean(false, "\u53cc\u5f55\u7c7b\u578b", Arrays.asList(new String[]{"\u65b0\u5951\u7ea6", "\u4fdd\u5168"}), "\u53cc\u5f55\u7c7b\u578b"),
						new BaseItemBean(false, "\u4fdd\u5168\u9879", Arrays.asList(new String[]{"\u65b0\u589e\u9644\u52a0\u9669", "\u53d8\u66f4\u6295\u4fdd\u4eba"}), "\u4fdd\u5168\u9879"),
						new BaseItemBean(false, "\u4fdd\u5168\u8bc6\u522b\u7801", "\u4fdd\u5168\u8bc6\u522b\u7801"),
						new BaseItemBean(false, "\u53cc\u5f55\u521b\u5efa\u65e5\u671f", "\u53cc\u5f55\u521b\u5efa\u65e5\u671f"),
						new BaseItemBean(false, "\u53cc\u5f55\u65f6\u95f4", "\u53cc\u5f55\u65f6\u95f4"),
						new BaseItemBean(false, "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b", "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b"),
						new BaseItemBean(false, "\u5165\u4ef6\u65b9\u5f0f", "\u5165\u4ef6\u65b9\u5f0f"),
						new BaseItemBean(false, "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4", "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4"),
						new BaseItemBean(false, "\u5408\u4f5c\u4fdd\u53f8", "\u5408\u4f5c\u4fdd\u53f8")
				),
				new SalesmanBaseInformationConfig(
						// Agent info
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u5de5\u53f7", "\u5de5\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u9500\u552e\u4eba\u5458\u6027\u522b"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5e74\u9f84", "\u9500\u552e\u4eba\u5458\u5e74\u9f84"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5c0a\u79f0", "\u9500\u552e\u4eba\u5458\u5c0a\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u51fa\u751f\u65e5\u671f", "\u9500\u552e\u4eba\u5458\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7", "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7", "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5728\u804c\u72b6\u6001", "\u9500\u552e\u4eba\u5458\u5728\u804c\u72b6\u6001"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u4ee3\u7801"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u4ee3\u7801"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6240\u5c5e\u673a\u6784\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u6240\u5c5e\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u673a\u6784\u5730\u5740", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u673a\u6784\u5730\u5740"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6e20\u9053", "\u9500\u552e\u4eba\u5458\u6e20\u9053"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u8bc1\u4ef6\u7c7b\u578b", "\u9500\u552e\u4eba\u5458\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u673a\u6784\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u673a\u6784\u4ee3\u7801")
				),
				new ApplicantBaseInformationConfig(
						// Policyholder basic information
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u6027\u522b"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u5c0a\u79f0", "\u6295\u4fdd\u4eba\u5c0a\u79f0"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u5e74\u9f84", "\u6295\u4fdd\u4eba\u5e74\u9f84"),
						new BaseItemBean(true, "\u804c\u4e1a", "\u804c\u4e1a"),
						new BaseItemBean(true, "\u624b\u673a\u53f7\u7801", "\u624b\u673a\u53f7\u7801"),
						new BaseItemBean(true, "\u51fa\u751f\u65e5\u671f", "\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(true, "\u901a\u8baf\u5730\u5740", "\u901a\u8baf\u5730\u5740"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6"}), "\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u53f7\u7801", "\u8bc1\u4ef6\u53f7\u7801"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u88ab\u4fdd\u4eba\u7684", Arrays.asList(new String[]{"\u672c\u4eba", "\u4e08\u592b", "\u59bb\u5b50", "\u7236\u4eb2",
								"\u6bcd\u4eb2", "\u513f\u5b50", "\u5973\u513f", "\u7956\u7236", "\u7956\u6bcd", "\u5b59\u5b50",
								"\u5b59\u5973", "\u5916\u7956\u7236", "\u5916\u7956\u6bcd", "\u5916\u5b59", "\u5916\u5b59\u5973",
								"\u54e5\u54e5", "\u59d0\u59d0", "\u5f1f\u5f1f", "\u59b9\u59b9", "\u914d\u5076", "\u5b50\u5973",
								"\u7236\u6bcd", "\u96c7\u4f63", "\u6cd5\u5b9a", "\uff08\u5916\uff09\u7956\u7236\u6bcd",
								"\uff08\u5916\uff09\u5b59\u5b50\u5973", "\u5144\u5f1f\u59d0\u59b9", "\u5176\u4ed6"}), "\u6295\u4fdd\u4eba\u662f\u88ab\u4fdd\u4eba\u7684"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6", "\u6295\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55", "\u6295\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458", "\u6295\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458")
				),
				new InsuredBaseInformationConfig(
						// Basic information
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u6027\u522b"),
						new BaseItemBean(true, "\u5c0a\u79f0", "\u5c0a\u79f0"),
						new BaseItemBean(true, "\u5e74\u9f84", "\u5e74\u9f84"),
						new BaseItemBean(true, "\u804c\u4e1a", "\u804c\u4e1a"),
						new BaseItemBean(true, "\u624b\u673a\u53f7\u7801", "\u624b\u673a\u53f7\u7801"),
						new BaseItemBean(true, "\u51fa\u751f\u65e5\u671f", "\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(true, "\u901a\u8baf\u5730\u5740", "\u901a\u8baf\u5730\u5740"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6"}), "\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u53f7\u7801", "\u8bc1\u4ef6\u53f7\u7801"),
						new BaseItemBean(true, "\u76d1\u62a4\u4eba\u59d3\u540d", "\u76d1\u62a4\u4eba\u540d\u79f0"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba\u662f\u6295\u4fdd\u4eba\u7684", Arrays.asList(new String[]{"\u672c\u4eba", "\u4e08\u592b", "\u59bb\u5b50", "\u7236\u4eb2",
								"\u6bcd\u4eb2", "\u513f\u5b50", "\u5973\u513f", "\u7956\u7236", "\u7956\u6bcd", "\u5b59\u5b50",
								"\u5b59\u5973", "\u5916\u7956\u7236", "\u5916\u7956\u6bcd", "\u5916\u5b59", "\u5916\u5b59\u5973",
								"\u54e5\u54e5", "\u59d0\u59d0", "\u5f1f\u5f1f", "\u59b9\u59b9", "\u914d\u5076", "\u5b50\u5973",
								"\u7236\u6bcd", "\u96c7\u4f63", "\u6cd5\u5b9a", "\uff08\u5916\uff09\u7956\u7236\u6bcd",
								"\uff08\u5916\uff09\u5b59\u5b50\u5973", "\u5144\u5f1f\u59d0\u59b9", "\u5176\u4ed6"}), "\u88ab\u4fdd\u4eba\u662f\u6295\u4fdd\u4eba\u7684"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6", "\u88ab\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55", "\u88ab\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458", "\u88ab\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458"),

						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u76d1\u62a4\u4eba\u6027\u522b"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6",
								"\u519b\u5b98\u9000\u4f11\u8bc1", "\u6e2f\u6fb3\u53f0\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801", "\u5c11\u513f\u8bc1", "\u5b66\u751f\u8bc1",
								"\u5de5\u4f5c\u8bc1", "\u5916\u56fd\u4eba\u6c38\u4e45\u5c45\u7559\u8bc1", "\u58eb\u5175\u8bc1",
								"\u5916\u56fd\u62a4\u7167", "\u9a7e\u7167", "\u8b66\u5b98\u8bc1", "\u8425\u4e1a\u6267\u7167",
								"\u7a0e\u52a1\u767b\u8bb0\u53f7", "\u4e09\u8bc1\u5408\u4e00",
								"\u7edf\u4e00\u4fe1\u7528\u4ee3\u7801\u8bc1", "\u5176\u4ed6\u5355\u4f4d\u8bc1\u4ef6", "\u5176\u4ed6",
								"\u53f0\u6e7e\u901a\u884c\u8bc1", "\u6e2f\u6fb3\u53f0\u901a\u884c\u8bc1"}), "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u53f7\u7801", "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u53f7\u7801")
				),
				new MainInsuranceBaseInformationConfig(
						// Main insurance
						new BaseItemBean(true, "\u4e3b\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b", "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b")

				),
				new AdditionalInsuranceBaseInformationConfig(
						// Additional insurance
						new BaseItemBean(true, "\u9644\u52a0\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b", "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b")
				),
				new BQAdditionalInsuranceBaseInformationConfig(
						// Additional insurance
						new BaseItemBean(true, "\u9644\u52a0\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u59d3\u540d", "\u76d1\u62a4\u4eba\u59d3\u540d"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f")
				),
				Arrays.asList(new String[]{"\u5168\u90e8", "\u666e\u901a\u5bff\u9669", "\u666e\u901a\u91cd\u75be",
						"\u5206\u7ea2\u5bff\u9669", "\u4e07\u80fd\u5bff\u9669", "\u533b\u7597\u4fdd\u9669"}),
				Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 12}),
				Collections.singletonList("\u65b0\u589e\u9644\u52a0\u9669"),
				105,
				105,
				true,
				false,
				false,
				1,
				0,
				Collections.singletonList("\u4fdd\u5168\u4e1a\u52a1"),
				false,
				5,
				false,
				false,
				false,
				12,
				22,
				false,
				false,
				false,
				false,
				false,
				10,
				true,
				false,
				false,
				false,
				false,
				false,
				true,
				2,
				false,
				false,
				false,
				false,
				1,
				false
		);
	}
}
