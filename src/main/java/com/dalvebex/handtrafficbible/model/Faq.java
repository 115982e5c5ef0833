package com.dalvebex.handtrafficbible.model;

import java.io.Serializable;

/**
 * 常见问题类型 (RetHelpDateModel.faq)
 */
public class Faq implements Serializable {
}
