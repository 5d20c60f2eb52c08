/*
 * Carries the agent number returned when a token check succeeds, through one getter and setter.
 */
package com.galravo.insurance.adaptationlayer.entity;

/**
 * sinosig/token/verify 的返回结果：令牌校验通过后对应的业务员工号
 */
public class SinosigToken {

    private String agentNo;

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }
}
