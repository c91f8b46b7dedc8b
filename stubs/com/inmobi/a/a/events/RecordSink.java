// Stand-in for the analytics record sink type; RecordTask holds one that nothing sets or reads.
package com.inmobi.a.a.events;

interface RecordSink {
}
