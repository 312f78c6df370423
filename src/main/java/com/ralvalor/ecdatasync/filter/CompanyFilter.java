/*
 * Declares one method returning a set of string codes, leaving its contents to implementations.
 */
package com.ralvalor.ecdatasync.filter;

import java.util.Set;

public interface CompanyFilter {
    Set<String> getEcCodes();
}
