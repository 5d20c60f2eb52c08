/*
 * Declares one lookup that turns a list of type keys into a ConfigResult.
 */
package com.galravo.insurance.config.service;

import com.galravo.insurance.config.result.ConfigResult;

import java.util.List;

public interface IConfigService {
    ConfigResult getAppGlobalConfig(List<String> typeList);
}
