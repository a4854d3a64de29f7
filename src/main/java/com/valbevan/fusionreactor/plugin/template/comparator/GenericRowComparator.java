/*
 * Orders table rows by one chosen cell. It tries that cell as a number, then as an IP address,
 * then as lower-cased text with HTML tags stripped. compare reads the column from cellIndexes[0]
 * and, from cellIndexes[1], an optional extra to use instead of the cell's value. When dateIndex
 * is set, that column is ordered as a timestamp built from extra 0 plus the cell value, and rows
 * that tie on any column are then ordered by that timestamp. The ascending flag reverses every
 * comparison except the placement of missing cells or values, which always sort last.
 */
package com.valbevan.fusionreactor.plugin.template.comparator;

import com.valbevan.fusionreactor.plugin.template.sections.table.Cell;
import com.valbevan.fusionreactor.plugin.template.sections.table.Row;
import com.valbevan.fusionreactor.toolkit.IPUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Comparator used on {@link Row}, allows for comparison of items in a {@link com.valbevan.fusionreactor.plugin.template.sections.table.TableSection}
 * <p/>
 */
public class GenericRowComparator implements Comparator<Row> {
    /**
     * Entry 0 is the column to sort on. Entry 1 is a 1-based extra index, or 0 to compare the cell
     * value itself.
     */
    private int[] cellIndexes;
    /**
     * -1 means no date column, which turns off both the timestamp ordering and the tie-break.
     */
    private int dateIndex = -1;
    private boolean ascending;
    private final InetAddressComparator inetComparator = new InetAddressComparator();

    public GenericRowComparator(final int[] i_cellIndexes, final boolean i_ascending) {
        cellIndexes = i_cellIndexes;
        ascending = i_ascending;
    }

    public GenericRowComparator(final int[] i_cellIndexes, final boolean i_ascending, final int i_dateIndex) {
        cellIndexes = i_cellIndexes;
        dateIndex = i_dateIndex;
        ascending = i_ascending;
    }

    @Override
    public int compare(final Row row1, final Row row2) {
        int value;
        // Entry 0 is always read, and entry 1 is read whenever the sort column is not the date
        // column, so the array needs at least two entries in that case.
        int cellIndex = cellIndexes[0];
        Cell cell1 = getCell(row1, cellIndex);
        Cell cell2 = getCell(row2, cellIndex);
        // These returns ignore ascending, so a row lacking the sort cell goes to the end in both
        // directions.
        if (cell1 == null && cell2 == null) {// If both cells are null they should be compared the same
            return 0;
        } else if (cell1 == null && cell2 != null) {
            return 1;
        } else if (cell2 == null && cell1 != null) {
            return -1;
        }
        // The date column is compared as a timestamp rather than as text.
        if (dateIndex != -1 && cellIndex == dateIndex) { // Use the times in the row to compare
            value = orderByDate(cell1, cell2);
        } else {
            int extraIndex = cellIndexes[1];
            // Extras are numbered from 1 here. For example, cellIndexes[1] == 2 compares
            // getExtras().get(1) of both cells. A cell without that extra sorts last.
            if (extraIndex != 0 && (!cell1.getExtras().isEmpty() || !cell2.getExtras().isEmpty())) {
                extraIndex = extraIndex - 1;
                value = compare(getExtra(cell1, extraIndex), getExtra(cell2, extraIndex));
            } else {
                value = compare(cell1.getValue(), cell2.getValue());
            }
        }
        // Tie-break on the date column. A row without that cell goes after one that has it.
        if (value == 0 && dateIndex != -1) {
            cell1 = getCell(row1, dateIndex);
            cell2 = getCell(row2, dateIndex);
            if (cell1 == null) {
                value = cell2 == null ? 0 : 1;
            } else if (cell2 == null) {
                value = -1;
            } else {
                value = orderByDate(cell1, cell2);
            }
        }
        return value;
    }

    private int orderByDate(final Cell cell1, final Cell cell2) {
        final String cell1Extra = cell1.getExtras().get(0); // extra 0 always the date time
        final String cell2Extra = cell2.getExtras().get(0);
        final String cell1Value = cell1.getValue();
        final String cell2Value = cell2.getValue();
        final String date1Str = removeStyling(cell1Extra);
        final String date2Str = removeStyling(cell2Extra);
        final String time1Str = removeStyling(cell1Value);
        final String time2Str = removeStyling(cell2Value);
        // A new formatter is made on each call, so no formatter state is shared between calls.
        // Month names are parsed in the default locale.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS");
        Date date1;
        Date date2;
        int value = 0;
        try {
            // Extra 0 supplies the day part and the cell value supplies the time part, joined by a
            // space to match the pattern above.
            date1 = simpleDateFormat.parse(date1Str + ' ' + time1Str);
            date2 = simpleDateFormat.parse(date2Str + ' ' + time2Str);
            if (ascending) {
                value = date1.compareTo(date2);
            } else {
                value = date2.compareTo(date1);
            }
        } catch (final ParseException e) {
            // If either side does not parse, the extras are compared as lower-cased text, then the
            // values if the extras tie.
            if (cell1.getExtras().size() >= 1 && cell2.getExtras().size() >= 1) {
                if (ascending) {
                    value = removeStyling(cell1Extra).toLowerCase().compareTo(removeStyling(cell2Extra).toLowerCase());
                } else {
                    value = removeStyling(cell2Extra).toLowerCase().compareTo(removeStyling(cell1Extra).toLowerCase());
                }
            }
            if (value == 0) {
                if (ascending) {
                    value = removeStyling(cell1Value).toLowerCase().compareTo(removeStyling(cell2Value).toLowerCase());
                } else {
                    value = removeStyling(cell2Value).toLowerCase().compareTo(removeStyling(cell1Value).toLowerCase());
                }
            }
        }
        return value;
    }

    private Cell getCell(final Row row, final int cellIndex) {
        try {
            // Any exception, such as an index past the end of the row, becomes null, and compare
            // then sorts that row last.
            return row.getCell(cellIndex);
        } catch (final Exception e) {
            return null;
        }
    }

    private String getExtra(final Cell cell, final int extraIndex) {
        // An index past the end gives null rather than an exception, so a cell without that extra
        // sorts last.
        return extraIndex < cell.getExtras().size() ? cell.getExtras().get(extraIndex) : null;
    }

    private int compare(final String value1, final String value2) {
        int value;
        if (value1 == null && value2 == null) {// If both cells are null they should be compared the same
            return 0;
        } else if (value1 == null && value2 != null) {
            return 1;
        } else if (value2 == null && value1 != null) {
            return -1;
        }
        // Tags are stripped before parsing, so "<b>42</b>" is compared as the number 42.
        final Number num1 = getAsNumber(removeStyling(value1));
        final Number num2 = getAsNumber(removeStyling(value2));
        if (ascending) {
            if (num1 != null && num2 != null) {
                // Numeric order: "9" comes before "12" here, whereas text order would put "12"
                // first.
                value = Double.compare(num1.doubleValue(), num2.doubleValue());
            } else {
                // Check for IP Address
                if (value1.contains(".") || value2.contains(".") || value1.contains(":") || value2.contains(":")) {
                    // The IP check is only tried when either raw value has a dot or colon. It
                    // returns directly only if both values convert to addresses; otherwise it
                    // falls through to text order.
                    final InetAddress address1 = checkIsInetAddress(value1);
                    final InetAddress address2 = checkIsInetAddress(value2);
                    if (address1 != null && address2 != null) {
                        return inetComparator.compare(address1, address2);
                    }
                }
                value = removeStyling(value1).toLowerCase().compareTo(removeStyling(value2).toLowerCase());
            }

        } else {
            if (num1 != null && num2 != null) {
                value = Double.compare(num2.doubleValue(), num1.doubleValue());
            } else {
                // Check for IP Address
                if (value1.contains(".") || value2.contains(".") || value1.contains(":") || value2.contains(":")) {
                    final InetAddress address1 = checkIsInetAddress(value1);
                    final InetAddress address2 = checkIsInetAddress(value2);
                    if (address1 != null && address2 != null) {
                        return inetComparator.compare(address2, address1);
                    }
                }
                value = removeStyling(value2).toLowerCase().compareTo(removeStyling(value1).toLowerCase());
            }
        }
        return value;
    }

    private String removeStyling(final String value) {
        return value.replaceAll("<[^>]*>", "");
    }

    /**
     * Tries to convert a string to a number
     *
     * @param i_number the text to parse
     *
     * @return the parsed number, or null if the text is not a number
     */
    private Number getAsNumber(final String i_number) {
        if (i_number == null) {
            return null;
        }
        if (i_number.split("\\.").length > 2) {
            return null;
        }
        try {
            // NumberFormat.parse reads the longest leading number in the default locale, so
            // "12abc" yields 12, and only text with no leading number throws.
            return NumberFormat.getInstance().parse(i_number);
        } catch (final ParseException e) {
            return null;
        }
    }

    private InetAddress checkIsInetAddress(final String address) {
        InetAddress inetAddress;
        try {
            // The IPv4 text form is tried first, then IPv6. getByAddress builds the address from
            // the bytes without a name lookup and throws UnknownHostException on a wrong byte
            // count.
            byte[] addressBytes = IPUtils.textToNumericFormatV4(address);
            if (addressBytes != null) {
                inetAddress = InetAddress.getByAddress(addressBytes);
            } else {
                addressBytes = IPUtils.textToNumericFormatV6(address);
                if (addressBytes != null) {
                    inetAddress = InetAddress.getByAddress(addressBytes);
                } else {
                    return null;
                }
            }
        } catch (final UnknownHostException uhe) {
            return null;
        }

        return inetAddress;
    }

    /**
     * Orders addresses by byte length, then byte by byte as unsigned values.
     */
    private class InetAddressComparator implements Comparator<InetAddress> {

        @Override
        public int compare(final InetAddress adr1, final InetAddress adr2) {
            // getAddress gives 4 bytes for IPv4 and 16 for IPv6, so a length check alone puts
            // every IPv4 address first.
            final byte[] ba1 = adr1.getAddress();
            final byte[] ba2 = adr2.getAddress();

            // general ordering: ipv4 before ipv6
            if (ba1.length < ba2.length) {
                return -1;
            }
            if (ba1.length > ba2.length) {
                return 1;
            }

            // we have 2 ips of the same type, so we have to compare each byte
            for (int i = 0; i < ba1.length; i++) {
                final int b1 = unsignedByteToInt(ba1[i]);
                final int b2 = unsignedByteToInt(ba2[i]); // should work on both ipv4 and ipv6
                if (b1 == b2) {
                    continue;
                }
                if (b1 < b2) {
                    return -1;
                } else {
                    return 1;
                }
            }
            return 0;
        }

        private int unsignedByteToInt(final byte b) {
            return b & 0xFF;
        }
    }
}
